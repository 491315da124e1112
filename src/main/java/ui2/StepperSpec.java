/*
 * Widget node that wraps a single StepperData value in spec.
 */
package ui2;

public final class StepperSpec extends WidgetNode {
    public final StepperData spec;

    public StepperSpec(StepperData spec) {
        this.spec = spec;
    }
}
