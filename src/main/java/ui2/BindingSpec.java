/*
 * Model node that pairs a LayoutNode with a long offset value.
 */
package ui2;

public final class BindingSpec implements model.Node {
    public final LayoutNode spec;
    public final long offset;

    public BindingSpec(LayoutNode spec, long offset) {
        this.spec = spec;
        this.offset = offset;
    }
}
