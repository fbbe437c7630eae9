// Stands in for kotlinx.coroutines' SafeCollector: the context it collects in.
package app.flow;

import context.ExecutionContext;

public class CheckedCollector {
    public ExecutionContext collectContext;
}
