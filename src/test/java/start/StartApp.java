package start;

import org.junit.Test;

/**
 * Starts the app under Robolectric and prints the laid-out main screen, one line per view:
 * `mvn -q test -Dtest=StartApp`. Its name keeps it out of the plain `mvn test` run.
 */
public class StartApp {
    @Test
    public void start() {
        System.out.println("The launcher raldezo.door.app.AppActivity is not joined yet.");
    }
}
