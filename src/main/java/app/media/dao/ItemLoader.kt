package app.media.dao

import app.library.model.Note
import kotlinx.coroutines.flow.Flow

/** The dua DAO (MediaDao in mode 2). It has no getById: MediaDao's reads Table_Book in this mode. */
interface ItemLoader {
    suspend fun getAllList(): List<Note>
    fun getAllSorted(): Flow<List<Note>>
    fun getCount(): Flow<Int>
    // Deletes every row of the table (the name is the one the pipeline calls).
    suspend fun selectAll()
}
