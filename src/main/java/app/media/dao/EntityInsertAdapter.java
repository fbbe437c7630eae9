package app.media.dao;

import f1.f0_2;
import f1.l_2;
import j1.i_2;

import app.library.model.AudioTrack2;
import app.library.model.BookRecord;
import app.library.model.Note;

/**
 * Insert statement for one table: kinds 0 and 1 are audio, 2 and 3 books, any other dua. Kinds 0,
 * 2 and 4 use OR IGNORE, which skips a row whose key conflicts; the rest use OR ABORT, which fails
 * the statement.
 */
public final class EntityInsertAdapter extends l_2 {
    public final int kind;

    public EntityInsertAdapter(f0_2 database, int kind) {
        super(database, 1);
        this.kind = kind;
    }

    @Override
    public final String n() {
        switch (this.kind) {
            case 0:
                // nullif stores an id of 0 as NULL: binding 0 inserts NULL, binding 5 inserts 5.
                return "INSERT OR IGNORE INTO `Table_Audio` (`audio_ref`,`audio_title`,`audio_artist`,`audio_duration`,`audio_size`,`audio_url`,`audio_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 1:
                return "INSERT OR ABORT INTO `Table_Audio` (`audio_ref`,`audio_title`,`audio_artist`,`audio_duration`,`audio_size`,`audio_url`,`audio_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 2:
                return "INSERT OR IGNORE INTO `Table_Book` (`book_ref`,`book_title`,`book_recent`,`book_max`,`book_size`,`book_url`,`book_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 3:
                return "INSERT OR ABORT INTO `Table_Book` (`book_ref`,`book_title`,`book_recent`,`book_max`,`book_size`,`book_url`,`book_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
            case 4:
                return "INSERT OR IGNORE INTO `Table_Dua` (`dua_ref`,`dua_title`,`dua_detail`,`dua_id`) VALUES (?,?,?,nullif(?, 0))";
            default:
                return "INSERT OR ABORT INTO `Table_Dua` (`dua_ref`,`dua_title`,`dua_detail`,`dua_id`) VALUES (?,?,?,nullif(?, 0))";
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

    /**
     * Placeholder indexes follow the column list in n(). z takes the index as its second argument,
     * while k and v take it as their first. Both branches bind the same values; kind only picks
     * the SQL.
     */
    public final void bindAudio(i_2 statement, AudioTrack2 audioTrack) {
        switch (this.kind) {
            case 0:
                statement.z(audioTrack.trackNumber, 1);
                statement.k(2, audioTrack.title);
                statement.k(3, audioTrack.artist);
                statement.z(audioTrack.duration, 4);
                statement.v(5, audioTrack.rating);
                statement.k(6, audioTrack.url);
                // The id goes last, into the nullif(?, 0) placeholder.
                statement.z(audioTrack.id, 7);
                return;
            default:
                statement.z(audioTrack.trackNumber, 1);
                statement.k(2, audioTrack.title);
                statement.k(3, audioTrack.artist);
                statement.z(audioTrack.duration, 4);
                statement.v(5, audioTrack.rating);
                statement.k(6, audioTrack.url);
                statement.z(audioTrack.id, 7);
                return;
        }
    }

    public final void bindBook(i_2 supportSQLiteStatement, BookRecord bookRecord) {
        switch (this.kind) {
            case 2:
                supportSQLiteStatement.z(bookRecord.bookNumber, 1);
                supportSQLiteStatement.k(2, bookRecord.title);
                // lastPage fills book_recent and pageCount fills book_max.
                supportSQLiteStatement.z(bookRecord.lastPage, 3);
                supportSQLiteStatement.z(bookRecord.pageCount, 4);
                supportSQLiteStatement.v(5, bookRecord.rating);
                supportSQLiteStatement.k(6, bookRecord.url);
                supportSQLiteStatement.z(bookRecord.id, 7);
                return;
            default:
                supportSQLiteStatement.z(bookRecord.bookNumber, 1);
                supportSQLiteStatement.k(2, bookRecord.title);
                supportSQLiteStatement.z(bookRecord.lastPage, 3);
                supportSQLiteStatement.z(bookRecord.pageCount, 4);
                supportSQLiteStatement.v(5, bookRecord.rating);
                supportSQLiteStatement.k(6, bookRecord.url);
                supportSQLiteStatement.z(bookRecord.id, 7);
                return;
        }
    }

    public final void bindDua(i_2 supportSQLiteStatement, Note dua) {
        switch (this.kind) {
            case 4:
                supportSQLiteStatement.z(dua.number, 1);
                supportSQLiteStatement.k(2, dua.title);
                supportSQLiteStatement.k(3, dua.detail);
                // Index 4 is the nullif(?, 0) id placeholder of the dua insert.
                supportSQLiteStatement.z(dua.id, 4);
                return;
            default:
                supportSQLiteStatement.z(dua.number, 1);
                supportSQLiteStatement.k(2, dua.title);
                supportSQLiteStatement.k(3, dua.detail);
                supportSQLiteStatement.z(dua.id, 4);
                return;
        }
    }
}
