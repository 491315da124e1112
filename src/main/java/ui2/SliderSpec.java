/*
 * Control node that wraps a single SliderData value in spec.
 */
package ui2;

public final class SliderSpec extends ControlNode {
    public final SliderData spec;

    public SliderSpec(SliderData spec) {
        this.spec = spec;
    }
}
