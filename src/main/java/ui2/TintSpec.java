/*
 * Style node that wraps a single TintData value in spec.
 */
package ui2;

public final class TintSpec extends StyleNode {
    public final TintData spec;

    public TintSpec(TintData spec) {
        this.spec = spec;
    }
}
