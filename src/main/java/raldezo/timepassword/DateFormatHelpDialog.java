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

		String help = "hh: Hour, 01-12."
				+ "HH: Hour, 00-23."
				+ "mm: Minute, 00-59."
				+ "MM: Month, 01-12."
				+ "dd: Date, 01-31."
				+ "xx: 12 => 21.";
		SpannableStringBuilder text = new SpannableStringBuilder(help);
		int i = help.length();
		// Enlarges each token between the previous '.' and its ':'
		do {
			int colon = help.lastIndexOf(':', i - 1);
			i = help.lastIndexOf('.', colon - 1);
			text.setSpan(new RelativeSizeSpan(2), i + 1, colon, 0);
		} while (i != -1);

		// Marks the "xx" token
		text.setSpan(new ArcLineSpan(CommonUtils.dpToPx(context, 2)), 83, 85, 0);

		return new AlertDialog.Builder(context).setMessage(text).create();
	}

}
