// Stands in for kotlin's EmptyCoroutineContext: holds no element.
package context;

import functions.TwoArgFunction;

/**
 * Unlike EmptyCoroutineContext, toString and hashCode are Object's defaults here.
 */
public final class EmptyContext implements ExecutionContext {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public ExecutionContext minusKey(Key key) {
        return this;
    }

    @Override
    public Object fold(Object initial, TwoArgFunction operation) {
        return initial;
    }

    @Override
    public Element get(Key key) {
        return null;
    }

    @Override
    public ExecutionContext plus(ExecutionContext context) {
        return context;
    }
}
