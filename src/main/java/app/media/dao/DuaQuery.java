package app.media.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.library.model.Note;
import androidx.room.util.DBUtil;

/**
 * Maps Table_Dua rows to Note. Mode 0 is the observed list, 1 the one-shot list and any other
 * mode an Integer count.
 */
public final class DuaQuery implements Callable {
    // 0: observed list, 1: one-shot list, 2: row count
    public final int mode;
    public final MediaDao dao;
    public final RoomSQLiteQuery query;

    public DuaQuery(MediaDao dao, RoomSQLiteQuery query, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.query = query;
    }

    public final ArrayList queryList() {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int refColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dua_ref");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dua_title");
            int detailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dua_detail");
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "dua_id");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Note note = new Note(cursor.getInt(refColumn), cursor.getString(titleColumn), cursor.getString(detailColumn));
                note.id = cursor.getInt(idColumn);
                arrayList.add(note);
            }
            return arrayList;
        } finally {
            cursor.close();
            // The one-shot list frees its query; the observed one keeps it for finalize.
            if (this.mode == 1) {
                this.query.release();
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0:
                return queryList();
            case 1:
                return queryList();
            default: {
                Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : 0;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    // Observed queries are released only when the callable is collected.
    @Override
    public final void finalize() throws Throwable {
        if (this.mode != 1) {
            this.query.release();
            return;
        }
        super.finalize();
    }
}
