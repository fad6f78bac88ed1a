package app.collect;

import java.util.AbstractSet;
import java.util.Set;

import markers.CollectionLike;

/**
 * Base for sets whose size is supplied by subclasses through computeSize.
 */
public abstract class SetBase extends AbstractSet implements Set, CollectionLike {
    public SetBase() {
    }

    public SetBase(int i) {
    }

    public abstract int computeSize();

    /**
     * Final so that size always goes through computeSize.
     */
    @Override
    public final int size() {
        return computeSize();
    }
}
