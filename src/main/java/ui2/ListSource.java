/*
 * Source node that wraps a single SourceData value in source.
 */
package ui2;

public final class ListSource extends SourceNode {
    public final SourceData source;

    public ListSource(SourceData source) {
        this.source = source;
    }
}
