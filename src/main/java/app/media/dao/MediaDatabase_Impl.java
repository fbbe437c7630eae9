/*
 * Supplies the schema and open hooks the Room base class needs: three parallel arrays describe the
 * tables, and createOpenHelper wires them into a RoomOpenHelper that creates, drops and validates
 * them. CREATE_TABLES, TABLES and COLUMNS share one index per table, so a change to a table must
 * be made in all three at the same position. The identity hash is stored in room_master_table on
 * create and compared on open, onOpen starts invalidation tracking for observed queries, and
 * clearAllTables empties all three tables in one transaction.
 */
package app.media.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Written by hand in the shape the Room compiler generates (no annotation processing here).
 * Column names and types are the ones the DAO's SQL binds and reads.
 */
public final class MediaDatabase_Impl extends MediaDatabase {
    /**
     * Each statement's columns match the COLUMNS row at the same index, with the autoincrement id
     * last.
     */
    static final String[] CREATE_TABLES = {
        "CREATE TABLE IF NOT EXISTS `Table_Audio` (`audio_ref` INTEGER NOT NULL, `audio_title` TEXT NOT NULL, `audio_artist` TEXT NOT NULL, `audio_duration` INTEGER NOT NULL, `audio_size` REAL NOT NULL, `audio_url` TEXT NOT NULL, `audio_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `Table_Book` (`book_ref` INTEGER NOT NULL, `book_title` TEXT NOT NULL, `book_recent` INTEGER NOT NULL, `book_max` INTEGER NOT NULL, `book_size` REAL NOT NULL, `book_url` TEXT NOT NULL, `book_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)",
        "CREATE TABLE IF NOT EXISTS `Table_Dua` (`dua_ref` INTEGER NOT NULL, `dua_title` TEXT NOT NULL, `dua_detail` TEXT NOT NULL, `dua_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
    };
    /**
     * This order indexes COLUMNS and drives the drop, validate, tracker and clear loops.
     */
    static final String[] TABLES = {"Table_Audio", "Table_Book", "Table_Dua"};
    // Per table: column name, then its SQL type; the last column is the primary key.
    static final String[][] COLUMNS = {
        {"audio_ref", "INTEGER", "audio_title", "TEXT", "audio_artist", "TEXT", "audio_duration", "INTEGER", "audio_size", "REAL", "audio_url", "TEXT", "audio_id", "INTEGER"},
        {"book_ref", "INTEGER", "book_title", "TEXT", "book_recent", "INTEGER", "book_max", "INTEGER", "book_size", "REAL", "book_url", "TEXT", "book_id", "INTEGER"},
        {"dua_ref", "INTEGER", "dua_title", "TEXT", "dua_detail", "TEXT", "dua_id", "INTEGER"}
    };
    /**
     * Passed below as both the identity hash and the legacy hash; RoomOpenHelper compares it with
     * the stored one when the database opens.
     */
    static final String IDENTITY_HASH = "9b3c6f0e2a7d4e1f8c5b0a6d3e9f2c71";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String sql : CREATE_TABLES) {
                    db.execSQL(sql);
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the fixed key of the master table, and INSERT OR REPLACE keeps it a
                // single row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Without this the invalidation tracker never starts and observed flows never refresh.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                for (int t = 0; t < TABLES.length; t++) {
                    String[] columns = COLUMNS[t];
                    HashMap<String, TableInfo.Column> expectedColumns = new HashMap<>();
                    // Steps over name and type pairs: audio has 14 entries, so c runs 0, 2, … 12,
                    // and only c == 12 (length - 2) marks audio_id as primary key position 1.
                    for (int c = 0; c < columns.length; c += 2) {
                        boolean primaryKey = c == columns.length - 2;
                        // Every column is expected NOT NULL with no default; the expected foreign
                        // keys and indices are empty sets.
                        expectedColumns.put(columns[c], new TableInfo.Column(columns[c], columns[c + 1], true, primaryKey ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
                    }
                    TableInfo expected = new TableInfo(TABLES[t], expectedColumns, new HashSet<>(), new HashSet<>());
                    TableInfo existing = TableInfo.read(db, TABLES[t]);
                    // Validation stops at the first table that differs, and the message names it
                    // and prints both descriptions.
                    if (!expected.equals(existing)) {
                        return new RoomOpenHelper.ValidationResult(false, TABLES[t] + ".\n Expected:\n" + expected + "\n Found:\n" + existing);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build();
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The shadow-table and view maps are empty; the tracker watches the three table names so
        // observed queries re-run after writes.
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Calling this on the main thread throws; the writable database is fetched first so the
        // DELETEs run on it.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                // DELETE removes the rows only and keeps each table and its schema.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }
}
