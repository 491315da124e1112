/*
 * Text node that wraps a single NavData value in spec.
 */
package ui2;

public final class NavSpec extends TextNode {
    public final NavData spec;

    public NavSpec(NavData spec) {
        this.spec = spec;
    }
}
