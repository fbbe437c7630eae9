// Stands in for kotlin's Continuation.
package context;

public interface ResumeCallback {
    ExecutionContext getContext();

    void resumeWith(Object result);
}
