/*
 * Source node that wraps a single SourceData value in source.
 */
package ui2;

public final class LoaderSpec extends SourceNode {
    public final SourceData source;

    public LoaderSpec(SourceData source) {
        this.source = source;
    }
}
