/*
 * Abstract marker base for text nodes such as dividers and navigation.
 */
package ui2;

public abstract class TextNode implements model.Node {
}
