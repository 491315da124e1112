/*
 * Dimension node that wraps a single HeightData value in spec.
 */
package ui2;

public final class HeightSpec extends DimensionNode {
    public final HeightData spec;

    public HeightSpec(HeightData spec) {
        this.spec = spec;
    }
}
