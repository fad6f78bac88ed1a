package ads;

import wrapper.AdWrapper;

public final class AdTypeChecker {
    public static boolean isContent(int type) {
        return type == AdWrapper.CONTENT;
    }
}
