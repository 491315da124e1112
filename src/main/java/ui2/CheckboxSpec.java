/*
 * Widget node that wraps a single CheckboxData value in spec.
 */
package ui2;

public final class CheckboxSpec extends WidgetNode {
    public final CheckboxData spec;

    public CheckboxSpec(CheckboxData spec) {
        this.spec = spec;
    }
}
