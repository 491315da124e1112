/*
 * Source node that wraps a single SourceData value in source.
 */
package ui2;

public final class TrackSource extends SourceNode {
    public final SourceData source;

    public TrackSource(SourceData source) {
        this.source = source;
    }
}
