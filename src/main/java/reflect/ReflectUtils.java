package reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;

import raldezo.base.ext.Clock;

/**
 * Creates objects from class names; shows the saved clock.
 */
public final class ReflectUtils {
    /**
     * Calls the constructor of className; argsThenTypes holds the arguments followed by as many
     * parameter types.
     */
    public static Object createInstance(String className, Object... argsThenTypes) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        int count = argsThenTypes.length / 2;
        Class<?>[] types = new Class<?>[count];
        for (int i = 0; i < count; i++) {
            types[i] = (Class<?>) argsThenTypes[count + i];
        }
        // The class may be package-private (raldezo.ui.LockScreen), so its constructor is opened first
        Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(types);
        constructor.setAccessible(true);
        return constructor.newInstance(Arrays.copyOf(argsThenTypes, count));
    }

    /** Shows the clock in its saved style (see storage.ClockSettings.readFonts). */
    public static void bindClock(Clock clock, HashMap fonts) {
        storage.ClockSettings.readFonts(clock, fonts);
    }
}
