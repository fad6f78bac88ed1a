package raldezo.timepassword;

import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import androidx.fragment.app.n_2;

import compat.AlertParams;
import compat.CompatActivity;

import dialog.DialogBuilder;

import app.utils.CommonUtils;

public class DateFormatHelpDialog extends n_2 {

	@SuppressWarnings({"ConstantConditions"})
	@Override
	public final Dialog B0() {
		CompatActivity context = s0();

		String s = "hh: Hour, 01-12."
				+ "HH: Hour, 00-23."
				+ "mm: Minute, 00-59."
				+ "MM: Month, 01-12."
				+ "dd: Date, 01-31."
				+ "xx: 12 => 21.";
		SpannableStringBuilder ssb = new SpannableStringBuilder(s);
		int i = s.length();
		// Enlarges each token between the previous '.' and its ':'
		do {
			int colon = s.lastIndexOf(':', i - 1);
			i = s.lastIndexOf('.', colon - 1);
			ssb.setSpan(new RelativeSizeSpan(2), i + 1, colon, 0);
		} while (i != -1);

		// Marks the "xx" token
		ssb.setSpan(new ArcLineSpan(CommonUtils.dpToPx(context, 2)), 83, 85, 0);

		DialogBuilder builder = new DialogBuilder(context);
		((AlertParams) builder.params).message = ssb;
		return builder.create();
	}

}
