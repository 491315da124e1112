package callbacks;

/**
 * A deferred piece of work, such as the paywall's exit callback.
 */
public interface Action {
    Object invoke();
}
