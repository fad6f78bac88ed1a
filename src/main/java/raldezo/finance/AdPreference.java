package raldezo.finance;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import ui.CompatActivity;

import java.util.Objects;

import ads.AdViewBinder;
import prefs.PrefViewHolder;

public class AdPreference extends Preference {
    public AdInfo ad;
    public boolean reloadPending;

    public AdPreference(AdInfo ad, boolean reloadPending, Fragment fragment) {
        super((CompatActivity) fragment.w(), null);
        this.ad = ad;
        this.reloadPending = reloadPending;
        this.R = qt.door.R.layout.ap;
    }

    @Override
    public void s(PrefViewHolder holder) {
        super.s(holder);
        holder.itemView.setOnClickListener(null);
        AdViewBinder binder = (AdViewBinder) this.o;
        AdInfo ad = this.ad;
        boolean reloadPending = this.reloadPending;
        ViewGroup container = (ViewGroup) holder.itemView;
        Objects.requireNonNull(binder);
        container.removeAllViews();
        if (ad.getAd() != null) {
            binder.bindAd(ad, reloadPending, container);
        }
        this.reloadPending = false;
    }
}
