package raldezo.timepassword;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import app.ui.SpanClickAction;
import app.utils.CommonUtils;

/**
 * Handler for the time-code keypad. Mode 0 hides the panel and clears the display. Any other mode
 * appends the tapped key's text to the display.
 */
public final class KeypadClickListener implements View.OnClickListener {

	public final int mode;
	public final View panel;
	public final TextView display;

	public KeypadClickListener(View panel, TextView display, int mode) {
		this.mode = mode;
		this.panel = panel;
		this.display = display;
	}

	@Override
	public final void onClick(View v) {
		switch (mode) {
		case 0:
			panel.setVisibility(View.GONE);
			display.setText("");
			break;
		default:
			if (panel.getVisibility() != View.VISIBLE)
				panel.setVisibility(View.VISIBLE);

			CharSequence prev = display.getText();
			CharSequence key = ((TextView) v).getText();
			// A key that would push the display past TIME_CODE_LENGTH (8) characters is ignored.
			// For example, with 7 characters shown, a two-letter key is dropped.
			if (prev.length() + key.length() <= PatternEditorFragment.TIME_CODE_LENGTH) {
				if (key.length() == 2) {
					// Two-letter tokens are appended with a click span and a line span
					SpanClickAction action = new SpanClickAction(2, display);
					SpannableStringBuilder token = new SpannableStringBuilder(key);
					token.setSpan(action, 0, key.length(), 0);
					ArcLineSpan line = new ArcLineSpan(CommonUtils.dpToPx(display.getContext(), 2));
					// The line span starts disabled, so the token is drawn without its line at
					// first.
					line.showArc = false;
					token.setSpan(line, 0, key.length(), 0);
					display.setText(new SpannableStringBuilder(prev).append(token));
				} else {
					display.setText(new SpannableStringBuilder(prev).append(key));
				}
			}
			break;
		}
	}
}
