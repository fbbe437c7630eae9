// Stands in for kotlin's CoroutineContext.
package context;

import functions.TwoArgFunction;

public interface ExecutionContext {
    ExecutionContext minusKey(Key key);

    Object fold(Object initial, TwoArgFunction operation);

    Element get(Key key);

    /**
     * Abstract here, whereas kotlin's plus merges contexts by default.
     */
    ExecutionContext plus(ExecutionContext context);
}
