// Stands in for kotlinx.coroutines' ScopeCoroutine.
package scopes;

import jobs.JobBase;

public abstract class ScopedCoroutine extends JobBase {
}
