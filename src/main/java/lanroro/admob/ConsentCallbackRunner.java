/*
 * Turns the consent form's dismissal callback into a call to the app's ConsentDismissListener.
 */
package lanroro.admob;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import ads.list.ConsentDismissListener;

public final class ConsentCallbackRunner implements ConsentForm.OnConsentFormDismissedListener {
	public final int type;
	public final ConsentDismissListener listener;

	public ConsentCallbackRunner(ConsentDismissListener consentDismissListener, int type) {
		this.type = type;
		this.listener = consentDismissListener;
	}

	@Override
	public final void onConsentFormDismissed(FormError formError) {
		run();
	}

	public final void run() {
		switch (this.type) {
			case 0:
				this.listener.onDismissed();
				return;
			default:
				this.listener.onDismissed();
				return;
		}
	}
}
