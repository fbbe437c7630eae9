package app.media.dao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/**
 * The one database of the app: Table_Audio, Table_Book and Table_Dua. Room loads the
 * hand-written MediaDatabase_Impl by name.
 */
public abstract class MediaDatabase extends RoomDatabase {
    private static volatile MediaDatabase instance;

    public static MediaDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), MediaDatabase.class, "media_database").build();
                }
            }
        }
        return instance;
    }
}
