/*
 * Abstract marker base for content nodes such as borders and spacing.
 */
package ui2;

public abstract class ContentNode implements model.Node {
}
