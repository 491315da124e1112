/*
 * Abstract marker base for source nodes that carry a data source.
 */
package ui2;

public abstract class SourceNode implements model.Node {
}
