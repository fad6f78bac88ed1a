// Stand-in for Firebase Sessions' SessionsSettings: the manifest metadata and the remote configs.
package sessions;

import android.os.Bundle;

public class SessionSettings {
    public Local local;
    public Remote remote;

    public static class Local {
        public Bundle metadata;
    }

    public static class Remote {
        public Store store;
    }

    public static class Store {
        public SessionConfigs configs;
    }
}
