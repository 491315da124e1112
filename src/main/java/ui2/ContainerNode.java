/*
 * Gives image, icon and column nodes one accessor, getValue, which returns the spec field of the
 * concrete subclass. Any other subclass makes it throw NoMatchingBranchException, so a new
 * subclass needs its own branch here.
 */
package ui2;

public abstract class ContainerNode implements model.Node {
    public final Object getValue() {
        Object spec;
        if (this instanceof ImageSpec) {
            spec = ((ImageSpec) this).spec;
        } else if (this instanceof IconSpec) {
            spec = ((IconSpec) this).spec;
        } else {
            if (!(this instanceof ColumnNode)) {
                throw new runtime.NoMatchingBranchException();
            }
            spec = ((ColumnNode) this).spec;
        }
        return spec;
    }
}
