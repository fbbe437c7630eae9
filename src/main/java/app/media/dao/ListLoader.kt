package app.media.dao

import app.library.model.AudioTrack2
import kotlinx.coroutines.flow.Flow

/** The audio DAO (MediaDao in mode 0). */
interface ListLoader {
    suspend fun getAllList(): List<AudioTrack2>
    fun getAllSorted(): Flow<List<AudioTrack2>>
    fun getCount(): Flow<Int>
    suspend fun getById(id: Int): AudioTrack2?
    // Deletes every row of the table (the name is the one the pipeline calls).
    suspend fun selectAll()
}
