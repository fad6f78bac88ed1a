// Stand-in for kotlin.time.Duration, as Firebase Sessions inlines it: the raw value is a count
// shifted left one bit, the low bit 0 for nanoseconds and 1 for milliseconds.
package time;

public class TimeSpan {
    static final long MAX_NANOS = 4611686018426999999L, MAX_MILLIS = 4611686018427387903L;
    public final long rawValue;

    public TimeSpan(long rawValue) {
        this.rawValue = rawValue;
    }

    public static long fromMillis(long millis) {
        return (millis << 1) + 1;
    }

    public static long clampMillis(long millis) {
        return Math.max(-MAX_MILLIS, Math.min(MAX_MILLIS, millis));
    }

    public static boolean isInfinite(long raw) {
        return raw == fromMillis(MAX_MILLIS) || raw == fromMillis(-MAX_MILLIS);
    }

    public static long addMixed(long millis, long nanos) {
        long nanosInMillis = nanos / 1000000;
        long sum = millis + nanosInMillis;
        if (-MAX_NANOS / 1000000 <= sum && sum <= MAX_NANOS / 1000000) {
            return (sum * 1000000 + (nanos - nanosInMillis * 1000000)) << 1;
        }
        return fromMillis(clampMillis(sum));
    }

    public static int compare(long a, long b) {
        long bits = a ^ b;
        if (bits < 0 || ((int) bits & 1) == 0) return Long.compare(a, b);
        int r = ((int) a & 1) - ((int) b & 1);
        return a < 0 ? -r : r;
    }
}
