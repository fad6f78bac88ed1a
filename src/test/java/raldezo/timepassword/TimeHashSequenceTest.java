package raldezo.timepassword;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.internal.measurement.AppUtils;

import java.util.Calendar;

import org.junit.Test;

public class TimeHashSequenceTest {
    @Test
    public void tokensGiveTheTimeReversedAfterACaretWithDigitsKept() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 7, 15, 4);
        long time = calendar.getTimeInMillis();
        assertEquals("1504", AppUtils.timePassword(time, "HHmm"));
        assertEquals("0304", AppUtils.timePassword(time, "hhmm"));
        assertEquals("0307", AppUtils.timePassword(time, "MMdd"));
        assertEquals("3012", AppUtils.timePassword(time, "^hh,12"));
        assertEquals("93070", AppUtils.timePassword(time, "9^MM^dd"));
    }
}
