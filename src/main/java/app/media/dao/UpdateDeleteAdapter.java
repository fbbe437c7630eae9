package app.media.dao;

import f1.f0_2;
import f1.l_2;
import j1.i_2;

import app.library.model.AudioTrack2;
import app.library.model.BookRecord;
import app.library.model.Note;

/**
 * Kinds 0, 2 and 4 delete a row by id; the others update every column of the row with that id,
 * under OR ABORT. Tables by kind: 0 and 1 are audio, 2 and 3 books, the rest duas.
 */
public final class UpdateDeleteAdapter extends l_2 {
    public final int kind;

    public UpdateDeleteAdapter(f0_2 database, int kind) {
        super(database, 0);
        this.kind = kind;
    }

    @Override
    public final String n() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `Table_Audio` WHERE `audio_id` = ?";
            case 1:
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

    @Override
    public final void t(i_2 statement, Object entity) {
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

    public final void bindAudio(i_2 statement, AudioTrack2 audioTrack) {
        switch (this.kind) {
            case 0:
                // A delete binds only the id, at index 1. An id of 0 is bound as 0 here, not
                // turned into NULL as in the insert.
                statement.z(audioTrack.id, 1);
                return;
            default:
                statement.z(audioTrack.trackNumber, 1);
                statement.k(2, audioTrack.title);
                statement.k(3, audioTrack.artist);
                statement.z(audioTrack.duration, 4);
                statement.v(5, audioTrack.rating);
                statement.k(6, audioTrack.url);
                statement.z(audioTrack.id, 7);
                // Index 7 sets the new id and index 8 is the WHERE key. Both take the same id, so
                // the key never changes.
                statement.z(audioTrack.id, 8);
                return;
        }
    }

    public final void bindBook(i_2 supportSQLiteStatement, BookRecord bookRecord) {
        switch (this.kind) {
            case 2:
                supportSQLiteStatement.z(bookRecord.id, 1);
                return;
            default:
                supportSQLiteStatement.z(bookRecord.bookNumber, 1);
                supportSQLiteStatement.k(2, bookRecord.title);
                supportSQLiteStatement.z(bookRecord.lastPage, 3);
                supportSQLiteStatement.z(bookRecord.pageCount, 4);
                supportSQLiteStatement.v(5, bookRecord.rating);
                supportSQLiteStatement.k(6, bookRecord.url);
                supportSQLiteStatement.z(bookRecord.id, 7);
                // Same layout as the audio update: 7 is the new id, 8 the WHERE key.
                supportSQLiteStatement.z(bookRecord.id, 8);
                return;
        }
    }

    public final void bindDua(i_2 supportSQLiteStatement, Note dua) {
        switch (this.kind) {
            case 4:
                supportSQLiteStatement.z(dua.id, 1);
                return;
            default:
                supportSQLiteStatement.z(dua.number, 1);
                supportSQLiteStatement.k(2, dua.title);
                supportSQLiteStatement.k(3, dua.detail);
                supportSQLiteStatement.z(dua.id, 4);
                // The dua update has five placeholders: 4 is the new id, 5 the WHERE key.
                supportSQLiteStatement.z(dua.id, 5);
                return;
        }
    }
}
