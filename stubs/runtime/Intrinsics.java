// Stand-in for the obfuscated Kotlin runtime checks the dialog listeners call: kotlin.jvm.internal.Intrinsics.
package runtime;

public final class Intrinsics {
    public static void checkNotNullParameter(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
