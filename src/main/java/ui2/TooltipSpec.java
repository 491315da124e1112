/*
 * Overlay node that wraps a single TooltipData value in spec.
 */
package ui2;

public final class TooltipSpec extends OverlayNode {
    public final TooltipData spec;

    public TooltipSpec(TooltipData spec) {
        this.spec = spec;
    }
}
