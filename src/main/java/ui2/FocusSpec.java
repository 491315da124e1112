/*
 * Interaction node that wraps a single FocusData value in spec.
 */
package ui2;

public final class FocusSpec extends InteractionNode {
    public final FocusData spec;

    public FocusSpec(FocusData spec) {
        this.spec = spec;
    }
}
