/*
 * Style node that wraps a single WidthData value in spec.
 */
package ui2;

public final class WidthSpec extends StyleNode {
    public final WidthData spec;

    public WidthSpec(WidthData spec) {
        this.spec = spec;
    }
}
