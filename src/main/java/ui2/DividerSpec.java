/*
 * Text node that wraps a single DividerData value in spec.
 */
package ui2;

public final class DividerSpec extends TextNode {
    public final DividerData spec;

    public DividerSpec(DividerData spec) {
        this.spec = spec;
    }
}
