/*
 * Source node that wraps a single SourceData value in source.
 */
package ui2;

public final class ChartSource extends SourceNode {
    public final SourceData source;

    public ChartSource(SourceData source) {
        this.source = source;
    }
}
