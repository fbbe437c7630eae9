// Stands in for androidx.collection.ArrayMap.
package collection;

import androidx.collection.ArrayMap;

public class SimpleMap extends ArrayMap<Object, Object> {
}
