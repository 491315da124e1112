/*
 * Trigger kinds: ON_CONDITION or ON_VARIABLE, declared in that order.
 */
package ui2;

public enum TriggerKind {
    ON_CONDITION,
    ON_VARIABLE
}
