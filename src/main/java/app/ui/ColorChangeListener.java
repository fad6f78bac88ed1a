package app.ui;

/**
 * What ColorPicker tells of a new colour; ColorPicker.updatePreview applies it itself.
 */
public interface ColorChangeListener {
}
