// Stand-in for a view kit's panel state (not served here): whether the panel is expanded.
package panel;

public final class PanelState {
    public final boolean expanded;

    public PanelState(boolean expanded) {
        this.expanded = expanded;
    }

    public PanelState copy(boolean expanded) {
        return new PanelState(expanded);
    }
}
