/*
 * Layout node that wraps SizeData; LayoutNode.getPayload returns it.
 */
package ui2;

public final class SizeSpec extends LayoutNode {
    public final SizeData spec;

    public SizeSpec(SizeData spec) {
        this.spec = spec;
    }
}
