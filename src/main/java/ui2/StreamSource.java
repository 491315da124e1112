/*
 * Async source node that wraps a single StreamData value in source.
 */
package ui2;

public final class StreamSource extends AsyncSourceNode {
    public final StreamData source;

    public StreamSource(StreamData source) {
        this.source = source;
    }
}
