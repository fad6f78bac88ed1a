/*
 * Base for a loaded ad with a lifecycle state: 1 initially, 2 after markLoaded, 3 once shown after
 * loading; isExpired turns true one hour after loading.
 */
package ads.list;

public abstract class CachedAd {

    public static final long EXPIRE_MS = 3600000;
    public int state = 1;
    public long loadedTime;

    public abstract void destroy();

    public abstract boolean isLoaded();

    public final boolean isExpired() {
        return loadedTime > 0 && System.currentTimeMillis() - loadedTime > EXPIRE_MS;
    }

    public final void markShown() {
        if (state == 2) state = 3;
    }

    public final void markLoaded() {
        state = 2;
        loadedTime = System.currentTimeMillis();
    }
}
