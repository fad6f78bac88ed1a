package app.collect;

import java.util.Arrays;
import java.util.List;

import base.ListBase2;
import checks.KotlinChecks;

public abstract class CollectionOps extends ListBase2 {
    /**
     * Returns -1 for an empty list.
     */
    public static int lastIndex(List list) {
        KotlinChecks.checkParamNotNull(list, "<this>");
        return list.size() - 1;
    }

    /**
     * Returns the shared EmptyList for no arguments. Otherwise it returns a fixed-size list backed
     * by the argument array.
     */
    public static List listOf(Object... objArr) {
        if (objArr.length <= 0) {
            return EmptyList.INSTANCE;
        }
        List<Object> asList = Arrays.asList(objArr);
        KotlinChecks.checkValueNotNull(asList, "asList(this)");
        return asList;
    }
}
