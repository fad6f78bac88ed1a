package raldezo.base.ext;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Calendar;

import qt.door.R;

/**
 * The clock over the time, date and AM/PM labels of its ConstraintLayout: it writes their text
 * each minute and places the date and the AM/PM label at one of ten spots around the time (top
 * left, top, top right, right top, right bottom, bottom right, bottom, bottom left, left bottom,
 * left top).
 */
public class Clock extends ConstraintHelper implements Runnable {
    /** DateUtils flags of the three date formats, as the editor lists them. */
    public static final int[] DATE_FORMATS = {26, 524314, 655386};

    /** Null follows the system setting. */
    public Boolean use24Hour;
    public int dateFormat;
    public int datePosition = 6;
    public int amPosition = 3;

    public Clock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The time comes first: the editor saves the position of the first label.
        setReferencedIds(new int[]{R.id.time, R.id.date, R.id.am});
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }

    public int getDatePosition() {
        return datePosition;
    }

    public void setDatePosition(int datePosition) {
        this.datePosition = datePosition;
    }

    public int getAmPosition() {
        return amPosition;
    }

    public void setAmPosition(int amPosition) {
        this.amPosition = amPosition;
    }

    public void set24HourFormat(boolean use24Hour) {
        this.use24Hour = use24Hour;
    }

    public void refresh() {
        View root = (View) getParent();
        boolean h24 = use24Hour != null ? use24Hour : DateFormat.is24HourFormat(getContext());
        Calendar now = Calendar.getInstance();
        ((TextView) root.findViewById(R.id.time)).setText(DateFormat.format(h24 ? "HH:mm" : "h:mm", now));
        ((TextView) root.findViewById(R.id.date)).setText(
                DateUtils.formatDateTime(getContext(), now.getTimeInMillis(), DATE_FORMATS[dateFormat]));
        TextView am = root.findViewById(R.id.am);
        am.setText(DateFormat.format("a", now));
        am.setVisibility(h24 ? GONE : VISIBLE);
    }

    /** Refreshes now and again at the start of the next minute. */
    @Override
    public void run() {
        refresh();
        postDelayed(this, DateUtils.MINUTE_IN_MILLIS - System.currentTimeMillis() % DateUtils.MINUTE_IN_MILLIS);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        run();
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void updatePreLayout(ConstraintLayout container) {
        super.updatePreLayout(container);
        place(container.getViewById(R.id.date), datePosition);
        place(container.getViewById(R.id.am), amPosition);
    }

    /** Constrains the label to the time at the given spot. */
    public void place(View label, int position) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) label.getLayoutParams();
        params.leftToLeft = at("0167", position);
        params.rightToRight = at("1256", position);
        params.leftToRight = at("34", position);
        params.rightToLeft = at("89", position);
        params.bottomToTop = at("012", position);
        params.topToBottom = at("567", position);
        params.topToTop = at("39", position);
        params.bottomToBottom = at("48", position);
        params.resolveLayoutDirection(getLayoutDirection());
    }

    private static int at(String positions, int position) {
        return positions.indexOf('0' + position) >= 0 ? R.id.time : ConstraintLayout.LayoutParams.UNSET;
    }
}
