/*
 * Control node that wraps a single ToggleData value in spec.
 */
package ui2;

public final class ToggleSpec extends ControlNode {
    public final ToggleData spec;

    public ToggleSpec(ToggleData spec) {
        this.spec = spec;
    }
}
