// Stands in for the fully-drawn report action (a kotlin Function0); perform runs it.
package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface Action extends Function0<Unit> {
    default void perform() {
        invoke();
    }
}
