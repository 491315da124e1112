/*
 * Box node that wraps a single ImageData value in spec.
 */
package ui2;

public final class BoxSpec extends BoxNode {
    public final ImageData spec;

    public BoxSpec(ImageData spec) {
        this.spec = spec;
    }
}
