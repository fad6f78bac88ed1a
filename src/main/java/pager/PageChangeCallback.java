package pager;

import androidx.viewpager2.widget.ViewPager2;

import raldezo.pin.Indicator;

/**
 * Moves an indicator's progress to the pager's page.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final Indicator indicator;

    public PageChangeCallback(Indicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.setProgress(position);
    }
}
