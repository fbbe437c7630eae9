// Stands in for kotlinx.coroutines' package-private emitFun: invoke(collector, value, continuation)
// emits the value to the collector.
package app.flow;

import functions.ThreeArgFunction;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class DefaultFunction implements ThreeArgFunction {
    public static final DefaultFunction INSTANCE = new DefaultFunction();

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object collector, Object value, Object continuation) {
        return ((FlowCollector<Object>) collector).emit(value, (Continuation<? super Unit>) continuation);
    }
}
