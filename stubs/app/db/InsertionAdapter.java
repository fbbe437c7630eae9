// Stands in for Room's EntityInsertionAdapter.
package app.db;

import androidx.room.EntityInsertionAdapter;

public abstract class InsertionAdapter extends EntityInsertionAdapter<Object> {
    public InsertionAdapter(Database database) {
        super(database);
    }
}
