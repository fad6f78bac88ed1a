package raldezo.timepassword;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.internal.measurement.h3_2;

import java.util.Calendar;

import org.junit.Test;

public class TimeHashSequenceTest {
    @Test
    public void tokensGiveTheTimeReversedAfterACaretWithDigitsKept() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2024, Calendar.MARCH, 7, 15, 4);
        long time = calendar.getTimeInMillis();
        assertEquals("1504", h3_2.p(time, "HHmm"));
        assertEquals("0304", h3_2.p(time, "hhmm"));
        assertEquals("0307", h3_2.p(time, "MMdd"));
        assertEquals("3012", h3_2.p(time, "^hh,12"));
        assertEquals("93070", h3_2.p(time, "9^MM^dd"));
    }
}
