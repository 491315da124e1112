/*
 * Abstract marker base for sizing nodes such as padding and shape.
 */
package ui2;

public abstract class Sizing implements model.Node {
}
