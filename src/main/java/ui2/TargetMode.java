/*
 * Target modes: SELF or BLANK, declared in that order.
 */
package ui2;

public enum TargetMode {
    SELF,
    BLANK
}
