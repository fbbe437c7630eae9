/*
 * Backs the dua screens with a MediaDao on the shared database, built with second argument 2 and
 * held by a DispatchHolder. Its loader supplies the sorted notes and the count as LiveData.
 * Loading and storing return only once their work is done.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.events.DispatchHolder
import app.library.model.Note
import app.media.dao.MediaDao
import app.media.dao.MediaDatabase
import app.pipeline.ItemFetchContinuation
import app.pipeline.ItemLoadContinuation
import kotlinx.coroutines.coroutineScope

class DuaViewModel(application: Application) : AndroidViewModel(application) {
    val holder = DispatchHolder(MediaDao(MediaDatabase.getInstance(application), 2))
    val data: LiveData<List<Note>> = holder.loader.getAllSorted().asLiveData()
    val count: LiveData<Int> = holder.loader.getCount().asLiveData()

    // Deletes every dua row.
    suspend fun loadItems() = coroutineScope(ItemLoadContinuation(this))

    suspend fun fetchItem(note: Note) = coroutineScope(ItemFetchContinuation(this, note))
}
