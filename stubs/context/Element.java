// Stands in for a coroutine context element.
package context;

public interface Element {
    Key getKey();
}
