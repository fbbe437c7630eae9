// Stands in for kotlin.jvm.internal.Intrinsics under the name app/events uses.
package app.util;

import kotlin.jvm.internal.Intrinsics;

public class KotlinIntrinsics {
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
