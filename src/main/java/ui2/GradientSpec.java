/*
 * Transform node that wraps a single GradientData value in spec.
 */
package ui2;

public final class GradientSpec extends TransformNode {
    public final GradientData spec;

    public GradientSpec(GradientData spec) {
        this.spec = spec;
    }
}
