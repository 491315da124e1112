package config;

import callbacks.Action;

/**
 * Paywall settings: whether billing is switched off, and what runs when the paywall exits.
 */
public final class BillingConfig {
    public static boolean isDisabled;
    public static Action onExit;
}
