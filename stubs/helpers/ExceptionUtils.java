// Stands in for the failing-cast marker R8 left where a ThreadContextElement cast was.
package helpers;

import kotlinx.coroutines.ThreadContextElement;

public class ExceptionUtils {
    public static void checkCast(Object value) {
        if (!(value instanceof ThreadContextElement)) {
            throw new ClassCastException(value + " is not a ThreadContextElement");
        }
    }
}
