package app.display;

/**
 * A display control that reacts to a click.
 */
public interface DisplayControl {
    void handleClick();
}
