/*
 * Surface node that wraps a single CardData value in spec.
 */
package ui2;

public final class CardSpec extends SurfaceNode {
    public final CardData spec;

    public CardSpec(CardData spec) {
        this.spec = spec;
    }
}
