/*
 * Update modes from NONE through ANY_CHANGE, in declared order.
 */
package ui2;

public enum UpdateMode {
    NONE,
    DATA_CHANGE,
    STATE_CHANGE,
    ANY_CHANGE
}
