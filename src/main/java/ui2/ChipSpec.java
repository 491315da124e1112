/*
 * Row node that wraps a single ChipData value in spec.
 */
package ui2;

public final class ChipSpec extends RowNode {
    public final ChipData spec;

    public ChipSpec(ChipData spec) {
        this.spec = spec;
    }
}
