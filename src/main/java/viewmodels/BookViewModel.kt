/*
 * Backs the book screens with the same database singleton. A MediaDao built with second argument 1
 * is wrapped in an AudioListenerAdapter, whose listener supplies the book list and whose cache
 * supplies the count. Loading, storing and lookup either suspend or return LiveData. Only
 * updateBook launches into viewModelScope.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.events.AudioListenerAdapter
import app.library.model.BookRecord
import app.media.dao.MediaDao
import app.media.dao.MediaDatabase
import app.pipeline.EntryLoadContinuation
import app.pipeline.FetchEntryContinuation
import app.pipeline.LiveDataEntryContinuation
import app.pipeline.PageRefreshContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class BookViewModel(application: Application) : AndroidViewModel(application) {
    val adapter = AudioListenerAdapter(MediaDao(MediaDatabase.getInstance(application), 1))
    @Suppress("UNCHECKED_CAST")
    val data: LiveData<List<BookRecord>> = (adapter.listener as Flow<List<BookRecord>>).asLiveData()
    val count: LiveData<Int> = adapter.cache.getCount().asLiveData()

    // Deletes every book row.
    suspend fun loadBooks() = coroutineScope(EntryLoadContinuation(this))

    suspend fun fetchBookItem(record: BookRecord) = coroutineScope(FetchEntryContinuation(this, record))

    // One book by id (the name is the one the book screen calls).
    fun getAudioItemObs(id: Int): LiveData<BookRecord?> = liveData(block = LiveDataEntryContinuation(this, id))

    // Saves the record's lastPage (and every other column) to its row.
    fun updateBook(record: BookRecord): Job = viewModelScope.launch(Dispatchers.IO, block = PageRefreshContinuation(this, record))
}
