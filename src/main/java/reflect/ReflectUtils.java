package reflect;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

/**
 * Creates objects from class names.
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
        return Class.forName(className).getDeclaredConstructor(types).newInstance(Arrays.copyOf(argsThenTypes, count));
    }
}
