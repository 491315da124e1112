/*
 * Async source node that wraps a single FlowData value in source.
 */
package ui2;

public final class FlowSource extends AsyncSourceNode {
    public final FlowData source;

    public FlowSource(FlowData source) {
        this.source = source;
    }
}
