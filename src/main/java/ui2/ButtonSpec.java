/*
 * Widget node that wraps a single ButtonData value in spec.
 */
package ui2;

public final class ButtonSpec extends WidgetNode {
    public final ButtonData spec;

    public ButtonSpec(ButtonData spec) {
        this.spec = spec;
    }
}
