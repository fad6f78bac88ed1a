package dispatch;

import binding.PinViewBinding;

import pinui.PinKeypadController;

import ui.ProgressViewHolder;

/**
 * Progress listeners; kind 14 lets a PIN screen's indicator label the button below the keypad by
 * whether there is input.
 */
public final class IndexedListener extends PinViewBinding {
    public IndexedListener(int kind, Object target) {
        PinKeypadController controller = (PinKeypadController) target;
        holder = new ProgressViewHolder(controller.indicator, controller.confirmButton);
    }
}
