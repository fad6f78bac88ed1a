package common;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

/**
 * Helpers of the time password screens: sample times and the encoding of saved pattern records.
 */
public final class TimePasswordUtils {
    /** Today at the given hour with a random minute. */
    public static long randomTimeMillis(int hour, Calendar calendar, Random random) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, random.nextInt(60));
        return calendar.getTimeInMillis();
    }

    /**
     * Two different hours from lo to hi in ascending order; an hour that reads like one of the
     * excluded hours on a 12-hour clock is skipped.
     */
    public static int[] pickRandomInts(int lo, int hi, Random random, int[] exclude) {
        int[] picked = new int[2];
        for (int n = 0; n < 2; ) {
            int value = lo + random.nextInt(hi - lo + 1);
            boolean taken = n == 1 && picked[0] == value;
            for (int i = 0; exclude != null && i < exclude.length; i++) {
                taken |= exclude[i] % 12 == value % 12;
            }
            if (!taken) {
                picked[n++] = value;
            }
        }
        Arrays.sort(picked);
        return picked;
    }

    /** Reverses the text; applying it twice gives the original back. */
    public static String transformKey(String text) {
        return new StringBuilder(text).reverse().toString();
    }
}
