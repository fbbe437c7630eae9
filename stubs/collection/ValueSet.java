// Stands in for androidx.collection.LongSparseArray.
package collection;

import androidx.collection.LongSparseArray;

public class ValueSet extends LongSparseArray<Object> {
}
