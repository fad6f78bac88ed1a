/*
 * Shows an ad row inside a preference screen. On each bind the row's layout is emptied and, when
 * an ad is loaded, refilled by the hosting activity, which must implement AdViewBinder.
 * reloadPending is passed to the next bind and then cleared.
 */
package raldezo.finance;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import java.util.Objects;

import ads.AdViewBinder;

public class AdPreference extends Preference {
    public AdInfo ad;
    public boolean reloadPending;

    public AdPreference(AdInfo ad, boolean reloadPending, Fragment fragment) {
        // The fragment's activity must be an AppCompatActivity; it becomes the context that
        // onBindViewHolder casts to AdViewBinder.
        super((AppCompatActivity) fragment.getActivity(), null);
        this.ad = ad;
        this.reloadPending = reloadPending;
        setLayoutResource(qt.door.R.layout.ap);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Removes the click listener set by super, so taps on the ad row do not act as a
        // preference click.
        holder.itemView.setOnClickListener(null);
        AdViewBinder binder = (AdViewBinder) getContext();
        ViewGroup container = (ViewGroup) holder.itemView;
        Objects.requireNonNull(binder);
        container.removeAllViews();
        // With no ad the row stays empty, yet reloadPending is still cleared below.
        if (ad.getAd() != null) {
            binder.bindItem(ad, reloadPending, container);
        }
        this.reloadPending = false;
    }
}
