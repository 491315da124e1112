/*
 * Content node that wraps a single BorderData value in spec.
 */
package ui2;

public final class BorderSpec extends ContentNode {
    public final BorderData spec;

    public BorderSpec(BorderData spec) {
        this.spec = spec;
    }
}
