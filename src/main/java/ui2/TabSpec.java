/*
 * Row node that wraps a single TabData value in spec.
 */
package ui2;

public final class TabSpec extends RowNode {
    public final TabData spec;

    public TabSpec(TabData spec) {
        this.spec = spec;
    }
}
