/*
 * Container node that wraps ColumnData; ContainerNode.getValue returns it.
 */
package ui2;

public final class ColumnNode extends ContainerNode {
    public final ColumnData spec;

    public ColumnNode(ColumnData spec) {
        this.spec = spec;
    }
}
