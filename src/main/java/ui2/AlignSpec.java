/*
 * Style node that wraps a single AlignmentData value in spec.
 */
package ui2;

public final class AlignSpec extends StyleNode {
    public final AlignmentData spec;

    public AlignSpec(AlignmentData spec) {
        this.spec = spec;
    }
}
