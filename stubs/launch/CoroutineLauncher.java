// Stands in for kotlin's TypeIntrinsics.beforeCheckcastToFunctionOfArity (arguments swapped).
package launch;

import kotlin.jvm.internal.TypeIntrinsics;

public class CoroutineLauncher {
    public static Object launchScope(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
