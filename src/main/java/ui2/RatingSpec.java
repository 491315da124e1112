/*
 * Bar node that wraps a single RatingData value in spec.
 */
package ui2;

public final class RatingSpec extends BarNode {
    public final RatingData spec;

    public RatingSpec(RatingData spec) {
        this.spec = spec;
    }
}
