package app.collect;

import java.util.AbstractList;
import java.util.List;

import markers.CollectionLike;

/**
 * Base for lists whose size and removal are supplied by subclasses through computeSize and
 * removeAt.
 */
public abstract class ListBase extends AbstractList implements List, CollectionLike {
    public ListBase() {
    }

    public ListBase(int i) {
    }

    public abstract int computeSize();
    public abstract Object removeAt(int index);

    /**
     * Final so that removal by index always goes through removeAt.
     */
    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    /**
     * Final so that size always goes through computeSize.
     */
    @Override
    public final int size() {
        return computeSize();
    }
}
