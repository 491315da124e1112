/*
 * Widget node that wraps a single ChipGroupData value in spec.
 */
package ui2;

public final class ChipGroupSpec extends WidgetNode {
    public final ChipGroupData spec;

    public ChipGroupSpec(ChipGroupData spec) {
        this.spec = spec;
    }
}
