/*
 * Scroll behaviours: PAGING or DEFAULT, declared in that order.
 */
package ui2;

public enum ScrollMode {
    PAGING,
    DEFAULT
}
