/*
 * Semantics merge choices DEFAULT, MERGE and EXCLUDE, in declared order.
 */
package ui2;

public enum SemanticsMerge {
    DEFAULT,
    MERGE,
    EXCLUDE
}
