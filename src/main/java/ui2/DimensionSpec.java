/*
 * Dimension node that wraps a single DimensionData value in spec.
 */
package ui2;

public final class DimensionSpec extends DimensionNode {
    public final DimensionData spec;

    public DimensionSpec(DimensionData spec) {
        this.spec = spec;
    }
}
