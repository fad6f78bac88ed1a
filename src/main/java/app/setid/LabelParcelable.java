/*
 * Parcelable pairing a label string with an int count, written field by field through FileIo
 * helpers.
 */
package app.setid;

import android.os.Parcel;
import android.os.Parcelable;

import creator.IndexedCreator;
import parcelable.AbstractSafeParcelable;
import parcelwriter.FileIo;

public final class LabelParcelable extends AbstractSafeParcelable {

    public static final Parcelable.Creator<LabelParcelable> CREATOR = new IndexedCreator(14);
    public final String label;
    public final int count;

    public LabelParcelable(String label, int count) {
        this.label = label;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The returned position is handed to finishObjectHeader so the header can be completed
        // after fields 1 and 2 are written.
        int headerPosition = FileIo.beginObjectHeader(dest, 20293);
        FileIo.writeString(dest, 1, this.label);
        FileIo.writeHeader(dest, 2, 4);
        dest.writeInt(this.count);
        FileIo.finishObjectHeader(dest, headerPosition);
    }
}
