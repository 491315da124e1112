/*
 * Source node that wraps a single ItemData value in source.
 */
package ui2;

public final class GridSource extends SourceNode {
    public final ItemData source;

    public GridSource(ItemData source) {
        this.source = source;
    }
}
