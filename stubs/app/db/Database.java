// Stands in for Room's RoomDatabase.
package app.db;

import androidx.room.RoomDatabase;

public abstract class Database extends RoomDatabase {
}
