/*
 * Content node that wraps a single SpacingData value in spec.
 */
package ui2;

public final class SpacingSpec extends ContentNode {
    public final SpacingData spec;

    public SpacingSpec(SpacingData spec) {
        this.spec = spec;
    }
}
