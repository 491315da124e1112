/*
 * Widget node that wraps a single SwitchData value in spec.
 */
package ui2;

public final class SwitchSpec extends WidgetNode {
    public final SwitchData spec;

    public SwitchSpec(SwitchData spec) {
        this.spec = spec;
    }
}
