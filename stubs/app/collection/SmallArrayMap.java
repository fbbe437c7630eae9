// Stands in for androidx.collection.SimpleArrayMap.
package app.collection;

import androidx.collection.SimpleArrayMap;

public class SmallArrayMap extends SimpleArrayMap<Object, Object> {
}
