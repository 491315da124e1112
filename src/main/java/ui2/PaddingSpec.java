/*
 * Sizing node that wraps a single PaddingData value in spec.
 */
package ui2;

public final class PaddingSpec extends Sizing {
    public final PaddingData spec;

    public PaddingSpec(PaddingData spec) {
        this.spec = spec;
    }
}
