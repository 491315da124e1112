/*
 * Returns the Labeled target of a view, item or text target node through getTarget, choosing the
 * field by concrete subclass. Any other subclass throws NoMatchingBranchException, so a new target
 * kind needs its own branch here.
 */
package ui2;

public abstract class TargetHolder implements model.Node {
    public final Labeled getTarget() {
        Labeled target;
        if (this instanceof ViewTarget) {
            target = ((ViewTarget) this).target;
        } else if (this instanceof ItemTarget) {
            target = ((ItemTarget) this).target;
        } else {
            if (!(this instanceof TextTarget)) {
                throw new runtime.NoMatchingBranchException();
            }
            target = ((TextTarget) this).target;
        }
        return target;
    }
}
