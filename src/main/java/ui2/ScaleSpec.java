/*
 * Transform node that wraps a single ScaleData value in spec.
 */
package ui2;

public final class ScaleSpec extends TransformNode {
    public final ScaleData spec;

    public ScaleSpec(ScaleData spec) {
        this.spec = spec;
    }
}
