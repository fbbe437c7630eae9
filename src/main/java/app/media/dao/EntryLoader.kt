package app.media.dao

import app.library.model.BookRecord
import kotlinx.coroutines.flow.Flow

/** The book DAO (MediaDao in mode 1). */
interface EntryLoader {
    suspend fun getAllList(): List<BookRecord>
    fun getAllSorted(): Flow<List<BookRecord>>
    fun getCount(): Flow<Int>
    suspend fun getById(id: Int): BookRecord?
    // Deletes every row of the table (the name is the one the pipeline calls).
    suspend fun selectAll()
}
