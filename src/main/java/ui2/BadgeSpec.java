/*
 * Surface node that wraps a single BadgeData value in spec.
 */
package ui2;

public final class BadgeSpec extends SurfaceNode {
    public final BadgeData spec;

    public BadgeSpec(BadgeData spec) {
        this.spec = spec;
    }
}
