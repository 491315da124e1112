/*
 * Accessibility roles a node can take, from NONE through SELECT.
 */
package ui2;

public enum AccessibilityRole {
    NONE,
    BUTTON,
    IMAGE,
    TEXT,
    EDIT_TEXT,
    HEADER,
    TAB_BAR,
    LIST,
    SELECT
}
