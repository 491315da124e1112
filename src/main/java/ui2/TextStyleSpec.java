/*
 * Layout node that wraps TextStyleData; getPayload's final accepted branch returns it.
 */
package ui2;

public final class TextStyleSpec extends LayoutNode {
    public final TextStyleData spec;

    public TextStyleSpec(TextStyleData spec) {
        this.spec = spec;
    }
}
