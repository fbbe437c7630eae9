/*
 * Pairs a Throwable with an ExecutionContext and answers every context operation by forwarding it
 * to that delegate unchanged, so lookups behave exactly as on the wrapped context while the
 * exception is kept in a public field.
 */
package app.flow;

import context.Element;
import context.ExecutionContext;
import context.Key;

import functions.TwoArgFunction;

public final class ExceptionContext implements ExecutionContext {

    public final Throwable exception;

    public final ExecutionContext delegate;

    public ExceptionContext(ExecutionContext executionContext, Throwable th) {
        this.exception = th;
        this.delegate = executionContext;
    }

    @Override
    public final ExecutionContext minusKey(Key key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public final Object fold(Object obj, TwoArgFunction twoArgFunction) {
        return this.delegate.fold(obj, twoArgFunction);
    }

    @Override
    public final Element get(Key key) {
        return this.delegate.get(key);
    }

    @Override
    public final ExecutionContext plus(ExecutionContext executionContext) {
        // Returns the delegate's result directly, so the context from plus, like the one from
        // minusKey, no longer carries the exception.
        return this.delegate.plus(executionContext);
    }
}
