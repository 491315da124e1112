/*
 * Bar node that wraps a single ToolbarData value in spec.
 */
package ui2;

public final class ToolbarSpec extends BarNode {
    public final ToolbarData spec;

    public ToolbarSpec(ToolbarData spec) {
        this.spec = spec;
    }
}
