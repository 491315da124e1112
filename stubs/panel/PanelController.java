// Stand-in for a view kit's panel controller (not served here): its state holder.
package panel;

public class PanelController {
    public final StateHolder stateHolder = new StateHolder(new PanelState(false));

    public static final class StateHolder {
        public Object value;

        public StateHolder(Object value) {
            this.value = value;
        }

        public void update(Object value) {
            this.value = value;
        }
    }
}
