package app.collect;

import app.bridge.ArrayBase;
import checks.KotlinChecks;

public abstract class ArrayOps extends ArrayBase {
    /**
     * Copies source elements from index i2 up to, but not including, i3 into the destination
     * starting at index i.
     */
    public static void copyRange(int i, int i2, int i3, Object[] objArr, Object[] objArr2) {
        KotlinChecks.checkParamNotNull(objArr, "<this>");
        KotlinChecks.checkParamNotNull(objArr2, "destination");
        // The length is i3 - i2, so i3 must not be less than i2. For example, i2=2 and i3=5 copies
        // 3 elements.
        System.arraycopy(objArr, i2, objArr2, i, i3 - i2);
    }
}
