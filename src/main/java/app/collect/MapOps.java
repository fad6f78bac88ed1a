package app.collect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import checks.KotlinChecks;
import pairs.Pair2;
import app.utils.CommonUtils;

public abstract class MapOps extends CommonUtils {
    /**
     * Returns a backing capacity large enough that the given number of entries fits under the
     * default 0.75 load factor.
     */
    public static int mapCapacity(int expectedSize) {
        // Negative counts are passed through unchanged.
        if (expectedSize < 0) {
            return expectedSize;
        }
        // Small counts get one extra slot. For example, 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        // For example, 12 gives 12/0.75+1 = 17. Counts of 2^30 or more are capped at
        // Integer.MAX_VALUE.
        return expectedSize < 1073741824 ? (int) ((((float) expectedSize) / 0.75f) + 1.0f) : Integer.MAX_VALUE;
    }

    /**
     * The list must hold Pair2 elements. When keys repeat, the later pair's value wins.
     */
    public static Map toMap(ArrayList pairs) {
        int size = pairs.size();
        // No pairs yield the shared EmptyMap, and a single pair yields an immutable singleton map.
        if (size == 0) {
            return EmptyMap.INSTANCE;
        }
        if (size == 1) {
            Pair2 pair = (Pair2) pairs.get(0);
            KotlinChecks.checkParamNotNull(pair, "pair");
            Map singletonMap = Collections.singletonMap(pair.first, pair.second);
            KotlinChecks.checkValueNotNull(singletonMap, "singletonMap(pair.first, pair.second)");
            return singletonMap;
        }
        // LinkedHashMap keeps the insertion order of the pairs.
        Map linkedHashMap = new LinkedHashMap(mapCapacity(pairs.size()));
        Iterator it = pairs.iterator();
        while (it.hasNext()) {
            Pair2 entry = (Pair2) it.next();
            linkedHashMap.put(entry.first, entry.second);
        }
        return linkedHashMap;
    }
}
