// Stands in for the media player's immutable list.
package app.collect;

import java.util.List;

public interface FrozenList extends List<Object> {
}
