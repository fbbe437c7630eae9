/*
 * Holds the DELETE and UPDATE SQL and binders for the audio, book and dua tables, always matching
 * rows by their id column. Even kinds 0, 2 and 4 delete and odd kinds 1, 3 and 5 rewrite every
 * column, for audio, book and dua in that order. EntityDeletionOrUpdateAdapter compiles
 * createQuery and calls bind for each entity; a delete binds only the id, while an update binds
 * every column and then the id again for its WHERE clause.
 */
package app.media.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.library.model.AudioTrack2;
import app.library.model.BookRecord;
import app.library.model.Note;

public final class UpdateDeleteAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * MediaDao keeps kind 1, 3 or 5 in its updateDeleteAdapter field.
     */
    public final int kind;

    public UpdateDeleteAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Table_Audio` WHERE `audio_id` = ?";
            case 1:
                // OR ABORT fails the statement on a constraint conflict; the id shows up both in
                // SET and in WHERE.
                return "UPDATE OR ABORT `Table_Audio` SET `audio_ref` = ?,`audio_title` = ?,`audio_artist` = ?,`audio_duration` = ?,`audio_size` = ?,`audio_url` = ?,`audio_id` = ? WHERE `audio_id` = ?";
            case 2:
                return "DELETE FROM `Table_Book` WHERE `book_id` = ?";
            case 3:
                return "UPDATE OR ABORT `Table_Book` SET `book_ref` = ?,`book_title` = ?,`book_recent` = ?,`book_max` = ?,`book_size` = ?,`book_url` = ?,`book_id` = ? WHERE `book_id` = ?";
            case 4:
                return "DELETE FROM `Table_Dua` WHERE `dua_id` = ?";
            default:
                return "UPDATE OR ABORT `Table_Dua` SET `dua_ref` = ?,`dua_title` = ?,`dua_detail` = ?,`dua_id` = ? WHERE `dua_id` = ?";
        }
    }

    /**
     * Casts by kind, so an entity of the wrong class throws ClassCastException before binding.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0:
                bindAudio(statement, (AudioTrack2) entity);
                return;
            case 1:
                bindAudio(statement, (AudioTrack2) entity);
                return;
            case 2:
                bindBook(statement, (BookRecord) entity);
                return;
            case 3:
                bindBook(statement, (BookRecord) entity);
                return;
            case 4:
                bindDua(statement, (Note) entity);
                return;
            default:
                bindDua(statement, (Note) entity);
                return;
        }
    }

    public final void bindAudio(SupportSQLiteStatement statement, AudioTrack2 audioTrack) {
        switch (this.kind) {
            // A delete binds one value, the id, into its WHERE placeholder.
            case 0:
                statement.bindLong(1, audioTrack.id);
                return;
            default:
                statement.bindLong(1, audioTrack.trackNumber);
                statement.bindString(2, audioTrack.title);
                statement.bindString(3, audioTrack.artist);
                statement.bindLong(4, audioTrack.duration);
                statement.bindDouble(5, audioTrack.rating);
                statement.bindString(6, audioTrack.url);
                // Placeholders 7 and 8 both take the id: SET writes it back unchanged and WHERE
                // selects the row, so a track with id 3 updates row 3 and keeps id 3.
                statement.bindLong(7, audioTrack.id);
                statement.bindLong(8, audioTrack.id);
                return;
        }
    }

    public final void bindBook(SupportSQLiteStatement supportSQLiteStatement, BookRecord bookRecord) {
        switch (this.kind) {
            case 2:
                supportSQLiteStatement.bindLong(1, bookRecord.id);
                return;
            default:
                // Mirrors the audio update: lastPage, pageCount and rating fill book_recent,
                // book_max and book_size, then the id goes to both 7 and 8.
                supportSQLiteStatement.bindLong(1, bookRecord.bookNumber);
                supportSQLiteStatement.bindString(2, bookRecord.title);
                supportSQLiteStatement.bindLong(3, bookRecord.lastPage);
                supportSQLiteStatement.bindLong(4, bookRecord.pageCount);
                supportSQLiteStatement.bindDouble(5, bookRecord.rating);
                supportSQLiteStatement.bindString(6, bookRecord.url);
                supportSQLiteStatement.bindLong(7, bookRecord.id);
                supportSQLiteStatement.bindLong(8, bookRecord.id);
                return;
        }
    }

    public final void bindDua(SupportSQLiteStatement supportSQLiteStatement, Note dua) {
        switch (this.kind) {
            case 4:
                // Dua delete matches on dua_id alone.
                supportSQLiteStatement.bindLong(1, dua.id);
                return;
            default:
                supportSQLiteStatement.bindLong(1, dua.number);
                supportSQLiteStatement.bindString(2, dua.title);
                supportSQLiteStatement.bindString(3, dua.detail);
                supportSQLiteStatement.bindLong(4, dua.id);
                // Five placeholders: four columns in SET, then the same id once more for WHERE.
                supportSQLiteStatement.bindLong(5, dua.id);
                return;
        }
    }
}
