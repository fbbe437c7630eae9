/*
 * Singleton ResumeCallback with EmptyContext.INSTANCE as its context, whose resumeWith discards
 * any result, so resuming it has no effect.
 */
package app.flow;

import context.EmptyContext;
import context.ExecutionContext;
import context.ResumeCallback;

public final class NoopInterceptor implements ResumeCallback {
    public static final NoopInterceptor INSTANCE = new NoopInterceptor();

    @Override
    public final ExecutionContext getContext() {
        return EmptyContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
    }
}
