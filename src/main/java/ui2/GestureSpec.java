/*
 * Interaction node that wraps a single GestureData value in spec.
 */
package ui2;

public final class GestureSpec extends InteractionNode {
    public final GestureData spec;

    public GestureSpec(GestureData spec) {
        this.spec = spec;
    }
}
