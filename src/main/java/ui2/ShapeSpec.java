/*
 * Sizing node that wraps a single ShapeData value in spec.
 */
package ui2;

public final class ShapeSpec extends Sizing {
    public final ShapeData spec;

    public ShapeSpec(ShapeData spec) {
        this.spec = spec;
    }
}
