/*
 * Widget node that wraps a single MenuData value in spec.
 */
package ui2;

public final class MenuSpec extends WidgetNode {
    public final MenuData spec;

    public MenuSpec(MenuData spec) {
        this.spec = spec;
    }
}
