package pinui;

/**
 * Receives the keys of a Keypad; '-' is backspace.
 */
public interface KeyListener {
    void onKeyPress(char key);
}
