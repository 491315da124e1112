/*
 * Font weights LIGHT, MEDIUM, REGULAR and BOLD, declared in that order.
 */
package ui2;

public enum FontWeight {
    LIGHT,
    MEDIUM,
    REGULAR,
    BOLD
}
