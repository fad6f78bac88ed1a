// Stand-in for Firebase Sessions' SessionsSettings (not served): the manifest metadata and the
// remote configs.
package sessions;

import android.os.Bundle;

public class SessionSettings {
    public final Local local = new Local();
    public final Remote remote = new Remote();

    public static class Local {
        public Bundle metadata = new Bundle();
    }

    public static class Remote {
        public final Store store = new Store();
    }

    public static class Store {
        public SessionConfigs configs;
    }
}
