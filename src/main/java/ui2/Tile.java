/*
 * Contract for tiles that expose an icon, a title, and dynamic tint and URL values.
 */
package ui2;

public interface Tile {
    TileIcon getIcon();

    String getTitle();

    values.DynamicValue getTint();

    values.DynamicValue getUrl();
}
