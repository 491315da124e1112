/*
 * Content node that wraps a single OffsetData value in spec.
 */
package ui2;

public final class OffsetSpec extends ContentNode {
    public final OffsetData spec;

    public OffsetSpec(OffsetData spec) {
        this.spec = spec;
    }
}
