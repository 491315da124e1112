/*
 * Widget node that wraps a single DrawData value in spec.
 */
package ui2;

public final class DrawSpec extends WidgetNode {
    public final DrawData spec;

    public DrawSpec(DrawData spec) {
        this.spec = spec;
    }
}
