package app.collect;

import app.bridge.ArrayBase;
import checks.KotlinChecks;

public abstract class ArrayOps extends ArrayBase {
    /**
     * Copies source elements from index startIndex up to, but not including, endIndex into the destination
     * starting at index destinationOffset.
     */
    public static void copyRange(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        KotlinChecks.checkParamNotNull(source, "<this>");
        KotlinChecks.checkParamNotNull(destination, "destination");
        // The length is endIndex - startIndex, so endIndex must not be less than startIndex. For example, startIndex=2 and endIndex=5 copies
        // 3 elements.
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }
}
