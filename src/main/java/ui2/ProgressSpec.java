/*
 * Interaction node that wraps a single ProgressData value in spec.
 */
package ui2;

public final class ProgressSpec extends InteractionNode {
    public final ProgressData spec;

    public ProgressSpec(ProgressData spec) {
        this.spec = spec;
    }
}
