package app.display;

/**
 * The app-open ad currently held.
 */
public class AppOpenAdState {
    public Object currentAd;
}
