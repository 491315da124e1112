/*
 * Model node that holds four dynamic colour values: primary, secondary, tertiary and surface. Four
 * shared ValueCheck constants sit beside them, one named after each slot.
 */
package ui2;

public final class ColorScheme implements model.Node {
    public final values.DynamicValue primary;
    public final values.DynamicValue secondary;
    public final values.DynamicValue surface;
    public final values.DynamicValue tertiary;
    /**
     * The constants are static, so every ColorScheme shares them, and they are built once when the
     * class loads.
     */
    public static final ValueCheck PRIMARY_CHECK = new ValueCheck(5);
    public static final ValueCheck SECONDARY_CHECK = new ValueCheck(6);
    public static final ValueCheck TERTIARY_CHECK = new ValueCheck(7);
    public static final ValueCheck SURFACE_CHECK = new ValueCheck(8);

    public ColorScheme(values.DynamicValue primary, values.DynamicValue secondary, values.DynamicValue tertiary, values.DynamicValue surface) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.surface = surface;
    }
}
