/*
 * Widget node that wraps a single AnimationData value in spec.
 */
package ui2;

public final class AnimSpec extends WidgetNode {
    public final AnimationData spec;

    public AnimSpec(AnimationData spec) {
        this.spec = spec;
    }
}
