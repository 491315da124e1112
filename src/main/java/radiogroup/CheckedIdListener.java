package radiogroup;

/**
 * Told the id of the radio button that a group has just checked.
 */
public interface CheckedIdListener {
    void onCheckedChanged(int checkedId);
}
