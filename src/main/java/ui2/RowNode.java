/*
 * Abstract marker base for row nodes such as chips and tabs.
 */
package ui2;

public abstract class RowNode implements model.Node {
}
