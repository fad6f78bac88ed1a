// Stand-in for the measurement runtime's worker thread (not served): records the tasks posted to it.
package measurement;

import java.util.ArrayList;
import java.util.List;

public class WorkerScheduler {
    public final List<Object> posted = new ArrayList<>();

    public void post(Object task) {
        posted.add(task);
    }
}
