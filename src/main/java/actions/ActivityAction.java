package actions;

/**
 * Holds the activity that a later step acts on.
 */
public final class ActivityAction {

    public final Object target;
    public final int kind;

    public ActivityAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
