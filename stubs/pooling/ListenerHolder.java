// Stand-in for androidx poolingcontainer's PoolingContainerListenerHolder, which that library keeps private:
// the listeners registered on one view.
package pooling;

import java.util.ArrayList;

public final class ListenerHolder {
    public final ArrayList listeners = new ArrayList();
}
