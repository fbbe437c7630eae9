// Stands in for a coroutine context key.
package context;

public interface Key {
}
