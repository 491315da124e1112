/*
 * Model node with no fields or behaviour of its own.
 */
package ui2;

public final class EmptySpec implements model.Node {
}
