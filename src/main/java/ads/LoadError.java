package ads;

/**
 * Why an ad did not load.
 */
public final class LoadError {
}
