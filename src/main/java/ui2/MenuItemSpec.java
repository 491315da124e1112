/*
 * Bar node that wraps a single MenuItemData value in spec.
 */
package ui2;

public final class MenuItemSpec extends BarNode {
    public final MenuItemData spec;

    public MenuItemSpec(MenuItemData spec) {
        this.spec = spec;
    }
}
