package raldezo.timepassword;

import com.google.android.gms.internal.measurement.AppUtils;

/**
 * Character sequence whose content is recomputed from the current time whenever index 0 is read.
 */
public final class TimeHashSequence implements CharSequence {

	public final String source;
	public String cached;

	public TimeHashSequence(String pattern) {
		source = pattern;
	}

	@Override
	public final char charAt(int i) {
		// Reading from the first character recomputes the code for the current time
		if (i == 0)
			cached = AppUtils.timePassword(System.currentTimeMillis(), source);
		// Reading any index before index 0 has been read throws, because cached is still null.
		return cached.charAt(i);
	}

	@Override
	public final int length() {
		if (cached != null)
			return cached.length();

		// Until the first read, the length counts only the letters and digits of the source. For
		// example, "ab-12" gives 4.
		int len = 0;
		for (int i = 0; i < source.length(); i++) {
			if (Character.isLetterOrDigit(source.charAt(i)))
				len++;
		}
		return len;
	}

	@Override
	public final CharSequence subSequence(int i, int j) {
		throw new RuntimeException();
	}
}
