/*
 * Overlay node that wraps a single DialogData value in spec.
 */
package ui2;

public final class DialogSpec extends OverlayNode {
    public final DialogData spec;

    public DialogSpec(DialogData spec) {
        this.spec = spec;
    }
}
