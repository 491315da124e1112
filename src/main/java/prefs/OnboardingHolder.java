package prefs;

import actions.ActivityAction;

/**
 * Points at the latest MainActivity, so that the onboarding screen can prompt on it.
 */
public final class OnboardingHolder {
    public static ActivityAction callback;
}
