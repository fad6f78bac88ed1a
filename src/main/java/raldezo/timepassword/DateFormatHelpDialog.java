package raldezo.timepassword;

import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.utils.CommonUtils;

public class DateFormatHelpDialog extends DialogFragment {

	@SuppressWarnings({"ConstantConditions"})
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		FragmentActivity context = requireActivity();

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

		return new AlertDialog.Builder(context).setMessage(ssb).create();
	}

}
