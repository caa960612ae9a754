// Stand-in for FML's cpw.mods.fml.relauncher.ReflectionHelper: sets a private field by reflection.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {

    /** Sets the first of the named fields that the class declares. */
    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String... fieldNames) {
        for (String name : fieldNames) {
            try {
                Field field = classToAccess.getDeclaredField(name);
                field.setAccessible(true);
                field.set(instance, value);
                return;
            } catch (ReflectiveOperationException ignored) {
            }
        }
        throw new IllegalArgumentException("No field " + String.join(", ", fieldNames) + " in " + classToAccess);
    }
}
