package sorting;

import android.graphics.fonts.Font;

import java.util.Comparator;

/**
 * Comparators; kind 3 orders file names, kind 4 orders system fonts by file, then weight, then
 * slant.
 */
public final class KeyComparator implements Comparator<Object> {
    public final int kind;

    public KeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 3:
                return ((String) a).compareToIgnoreCase((String) b);
            default:
                Font x = (Font) a;
                Font y = (Font) b;
                int c = x.getFile().getPath().compareTo(y.getFile().getPath());
                if (c == 0) c = Integer.compare(x.getStyle().getWeight(), y.getStyle().getWeight());
                return c != 0 ? c : Integer.compare(x.getStyle().getSlant(), y.getStyle().getSlant());
        }
    }
}
