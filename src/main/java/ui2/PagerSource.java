/*
 * Source node that wraps a single SourceData value in source.
 */
package ui2;

public final class PagerSource extends SourceNode {
    public final SourceData source;

    public PagerSource(SourceData source) {
        this.source = source;
    }
}
