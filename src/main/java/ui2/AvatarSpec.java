/*
 * Overlay node that wraps a single AvatarData value in spec.
 */
package ui2;

public final class AvatarSpec extends OverlayNode {
    public final AvatarData spec;

    public AvatarSpec(AvatarData spec) {
        this.spec = spec;
    }
}
