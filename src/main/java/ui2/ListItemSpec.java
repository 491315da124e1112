/*
 * Widget node that wraps a single ListItemData value in spec.
 */
package ui2;

public final class ListItemSpec extends WidgetNode {
    public final ListItemData spec;

    public ListItemSpec(ListItemData spec) {
        this.spec = spec;
    }
}
