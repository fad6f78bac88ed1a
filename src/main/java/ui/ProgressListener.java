package ui;

/**
 * What an Indicator tells of its progress (see binding.PinViewBinding).
 */
public interface ProgressListener {
}
