/*
 * Widget node that wraps a single InputData value in spec.
 */
package ui2;

public final class InputSpec extends WidgetNode {
    public final InputData spec;

    public InputSpec(InputData spec) {
        this.spec = spec;
    }
}
