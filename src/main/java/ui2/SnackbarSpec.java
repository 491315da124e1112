/*
 * Bar node that wraps a single SnackbarData value in spec.
 */
package ui2;

public final class SnackbarSpec extends BarNode {
    public final SnackbarData spec;

    public SnackbarSpec(SnackbarData spec) {
        this.spec = spec;
    }
}
