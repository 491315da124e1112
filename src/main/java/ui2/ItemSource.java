/*
 * Source node that wraps a single ItemData value in source.
 */
package ui2;

public final class ItemSource extends SourceNode {
    public final ItemData source;

    public ItemSource(ItemData source) {
        this.source = source;
    }
}
