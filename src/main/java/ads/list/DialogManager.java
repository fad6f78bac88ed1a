package ads.list;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

/**
 * Offers a rewarded video for a locked time pattern; the earned reward unlocks and selects it on
 * the screen that asked.
 */
public final class DialogManager implements RewardedCallback, DialogInterface.OnClickListener {
    public ContentHost host;
    public String pattern;

    public void showMessage(ContentHost host, CharSequence message, String pattern) {
        this.host = host;
        this.pattern = pattern;
        new AlertDialog.Builder(((Fragment) host).requireContext()).setMessage(message)
                .setPositiveButton(android.R.string.ok, this).setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = ((Fragment) host).requireContext();
        AdapterRegistry.get(context).createRewarded(context, this);
    }

    @Override
    public void onRewardedLoaded(Rewarded ad) {
        ad.show(((Fragment) host).requireActivity());
    }

    @Override
    public void onRewarded(Rewarded ad) {
        host.savePattern(pattern);
        host.selectChip(pattern);
    }
}
