/*
 * Holds the INSERT SQL and bind logic for the audio, book and dua tables, one statement per kind.
 * Kinds come in pairs per table: even kinds 0, 2 and 4 use INSERT OR IGNORE, odd kinds 1, 3 and 5
 * use INSERT OR ABORT, for audio, book and dua in that order. EntityInsertionAdapter compiles
 * createQuery and calls bind for each entity, and bind routes by kind to the table's binder, so
 * the entity class must match the kind.
 */
package app.media.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.library.model.AudioTrack2;
import app.library.model.BookRecord;
import app.library.model.Note;

public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
    /**
     * MediaDao's insertAdapter field receives 0, 2 or 4.
     */
    public final int kind;

    public EntityInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // OR IGNORE skips a row that breaks a key or uniqueness constraint without
                // raising, so re-inserting a stored id leaves that row unchanged; nullif(?, 0)
                // stores NULL for id 0 and the value itself otherwise, e.g. 0 becomes NULL while 7
                // stays 7.
                return "INSERT OR IGNORE INTO `Table_Audio` (`audio_ref`,`audio_title`,`audio_artist`,`audio_duration`,`audio_size`,`audio_url`,`audio_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 1:
                // OR ABORT makes a constraint conflict fail the statement with an exception and
                // undo that statement's changes.
                return "INSERT OR ABORT INTO `Table_Audio` (`audio_ref`,`audio_title`,`audio_artist`,`audio_duration`,`audio_size`,`audio_url`,`audio_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 2:
                return "INSERT OR IGNORE INTO `Table_Book` (`book_ref`,`book_title`,`book_recent`,`book_max`,`book_size`,`book_url`,`book_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 3:
                return "INSERT OR ABORT INTO `Table_Book` (`book_ref`,`book_title`,`book_recent`,`book_max`,`book_size`,`book_url`,`book_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 4:
                // Four columns, so dua statements take four placeholders against seven for audio
                // and book.
                return "INSERT OR IGNORE INTO `Table_Dua` (`dua_ref`,`dua_title`,`dua_detail`,`dua_id`) VALUES (?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR ABORT INTO `Table_Dua` (`dua_ref`,`dua_title`,`dua_detail`,`dua_id`) VALUES (?,?,?,nullif(?, 0))";
        }
    }

    /**
     * Casts by kind, so an entity of the wrong class throws ClassCastException before anything is
     * bound.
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

    /**
     * Placeholder indexes follow the column list in createQuery(). Both branches bind the same
     * values; kind only picks the SQL.
     */
    public final void bindAudio(SupportSQLiteStatement statement, AudioTrack2 audioTrack) {
        switch (this.kind) {
            case 0:
                // Placeholder 1 gets trackNumber for audio_ref, and placeholder 5, audio_size,
                // gets the rating field as a double.
                statement.bindLong(1, audioTrack.trackNumber);
                statement.bindString(2, audioTrack.title);
                statement.bindString(3, audioTrack.artist);
                statement.bindLong(4, audioTrack.duration);
                statement.bindDouble(5, audioTrack.rating);
                statement.bindString(6, audioTrack.url);
                // Goes into nullif(?, 0), so an id of 0 asks for a new row key instead of storing
                // 0.
                statement.bindLong(7, audioTrack.id);
                return;
            default:
                statement.bindLong(1, audioTrack.trackNumber);
                statement.bindString(2, audioTrack.title);
                statement.bindString(3, audioTrack.artist);
                statement.bindLong(4, audioTrack.duration);
                statement.bindDouble(5, audioTrack.rating);
                statement.bindString(6, audioTrack.url);
                statement.bindLong(7, audioTrack.id);
                return;
        }
    }

    /**
     * Same seven placeholders as the book INSERT: lastPage fills book_recent, pageCount book_max
     * and rating book_size, with the id last.
     */
    public final void bindBook(SupportSQLiteStatement supportSQLiteStatement, BookRecord bookRecord) {
        switch (this.kind) {
            case 2:
                supportSQLiteStatement.bindLong(1, bookRecord.bookNumber);
                supportSQLiteStatement.bindString(2, bookRecord.title);
                supportSQLiteStatement.bindLong(3, bookRecord.lastPage);
                supportSQLiteStatement.bindLong(4, bookRecord.pageCount);
                supportSQLiteStatement.bindDouble(5, bookRecord.rating);
                supportSQLiteStatement.bindString(6, bookRecord.url);
                // Bound through nullif, so id 0 is stored as NULL.
                supportSQLiteStatement.bindLong(7, bookRecord.id);
                return;
            default:
                supportSQLiteStatement.bindLong(1, bookRecord.bookNumber);
                supportSQLiteStatement.bindString(2, bookRecord.title);
                supportSQLiteStatement.bindLong(3, bookRecord.lastPage);
                supportSQLiteStatement.bindLong(4, bookRecord.pageCount);
                supportSQLiteStatement.bindDouble(5, bookRecord.rating);
                supportSQLiteStatement.bindString(6, bookRecord.url);
                supportSQLiteStatement.bindLong(7, bookRecord.id);
                return;
        }
    }

    /**
     * Binds ref, title, detail and id in that order, with number filling dua_ref; the default
     * branch serves kind 5 and any value outside 0 to 4.
     */
    public final void bindDua(SupportSQLiteStatement supportSQLiteStatement, Note dua) {
        switch (this.kind) {
            case 4:
                supportSQLiteStatement.bindLong(1, dua.number);
                supportSQLiteStatement.bindString(2, dua.title);
                supportSQLiteStatement.bindString(3, dua.detail);
                supportSQLiteStatement.bindLong(4, dua.id);
                return;
            default:
                supportSQLiteStatement.bindLong(1, dua.number);
                supportSQLiteStatement.bindString(2, dua.title);
                supportSQLiteStatement.bindString(3, dua.detail);
                supportSQLiteStatement.bindLong(4, dua.id);
                return;
        }
    }
}
