/*
 * Interaction node that wraps a single ScrollData value in spec.
 */
package ui2;

public final class ScrollSpec extends InteractionNode {
    public final ScrollData spec;

    public ScrollSpec(ScrollData spec) {
        this.spec = spec;
    }
}
