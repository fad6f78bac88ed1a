/*
 * A cached ad that can display itself on a given Activity.
 */
package ads.list;

import android.app.Activity;

public abstract class AdPresenter extends CachedAd {
    public abstract void show(Activity activity);
}
