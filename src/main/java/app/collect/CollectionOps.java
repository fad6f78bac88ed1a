package app.collect;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import support.ListRows;

public abstract class CollectionOps extends ListRows {
    /**
     * Returns -1 for an empty list.
     */
    public static int lastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    /**
     * Returns the shared EmptyList for no arguments. Otherwise it returns a fixed-size list backed
     * by the argument array.
     */
    public static List listOf(Object... elements) {
        if (elements.length <= 0) {
            return EmptyList.INSTANCE;
        }
        List<Object> list = Arrays.asList(elements);
        Intrinsics.checkNotNullExpressionValue(list, "asList(this)");
        return list;
    }
}
