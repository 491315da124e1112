/*
 * Visibility update modes: DATA_CHANGE, STATE_CHANGE or VISIBILITY_CHANGE.
 */
package ui2;

public enum VisibilityUpdateMode {
    DATA_CHANGE,
    STATE_CHANGE,
    VISIBILITY_CHANGE
}
