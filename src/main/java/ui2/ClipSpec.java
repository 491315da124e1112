/*
 * Content node that wraps a single ClippingData value in spec.
 */
package ui2;

public final class ClipSpec extends ContentNode {
    public final ClippingData spec;

    public ClipSpec(ClippingData spec) {
        this.spec = spec;
    }
}
