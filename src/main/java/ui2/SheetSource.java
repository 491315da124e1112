/*
 * Source node that wraps a single SourceData value in source.
 */
package ui2;

public final class SheetSource extends SourceNode {
    public final SourceData source;

    public SheetSource(SourceData source) {
        this.source = source;
    }
}
