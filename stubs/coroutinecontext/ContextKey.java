// Stands in for the fold steps of kotlinx.coroutines' thread-context handling (private lambdas
// there): COUNT_ALL counts ThreadContextElements, FIND_ONE finds the first one, UPDATE_STATE
// stores each element's updated thread state.
package coroutinecontext;

import app.coroutine.context.ThreadState;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.ThreadContextElement;

public abstract class ContextKey<T> implements Function2<T, CoroutineContext.Element, T> {
    public static final ContextKey<Integer> COUNT_ALL = new ContextKey<Integer>() {
        @Override
        public Integer invoke(Integer count, CoroutineContext.Element e) {
            return e instanceof ThreadContextElement ? count + 1 : count;
        }
    };

    public static final ContextKey<Object> FIND_ONE = new ContextKey<Object>() {
        @Override
        public Object invoke(Object found, CoroutineContext.Element e) {
            return found != null ? found : e instanceof ThreadContextElement ? e : null;
        }
    };

    public static final ContextKey<ThreadState> UPDATE_STATE = new ContextKey<ThreadState>() {
        @Override
        public ThreadState invoke(ThreadState state, CoroutineContext.Element e) {
            if (e instanceof ThreadContextElement) {
                ThreadContextElement<?> element = (ThreadContextElement<?>) e;
                state.append(element, element.updateThreadContext(state.context));
            }
            return state;
        }
    };
}
