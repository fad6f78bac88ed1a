/*
 * A plain ArrayAdapter over an object array that also carries a settable label string.
 */
package raldezo.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class TextArrayAdapter extends ArrayAdapter {
    public String label;

    public TextArrayAdapter(Context context, int resource, Object[] objects) {
        super(context, resource, objects);
    }
}
