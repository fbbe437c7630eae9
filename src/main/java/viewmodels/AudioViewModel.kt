/*
 * Backs the audio screens with the shared media database. A MediaDao built with second argument 0
 * is wrapped in an ImageCacheAdapter. Its listener supplies the track list, and its cache, cast to
 * ListLoader, supplies the row count. Loading, storing and single-row lookup each hand their work
 * to a separate continuation object.
 */
package viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.events.ImageCacheAdapter
import app.library.model.AudioTrack2
import app.media.dao.ListLoader
import app.media.dao.MediaDao
import app.media.dao.MediaDatabase
import app.pipeline.FetchPageContinuation
import app.pipeline.LiveDataEmitContinuation
import app.pipeline.SingleLoadContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow

class AudioViewModel(application: Application) : AndroidViewModel(application) {
    val imageCache = ImageCacheAdapter(MediaDao(MediaDatabase.getInstance(application), 0))
    @Suppress("UNCHECKED_CAST")
    val data: LiveData<List<AudioTrack2>> = (imageCache.listener as Flow<List<AudioTrack2>>).asLiveData()
    val count: LiveData<Int> = (imageCache.cache as ListLoader).getCount().asLiveData()

    // Deletes every audio row.
    suspend fun loadAudioItems() = coroutineScope(SingleLoadContinuation(this))

    /**
     * coroutineScope returns only once that block and any coroutines it starts have finished.
     */
    suspend fun fetchAudioItem(track: AudioTrack2) = coroutineScope(FetchPageContinuation(this, track))

    fun findAudioById(id: Int): Flow<AudioTrack2?> = liveData(block = LiveDataEmitContinuation(this, id)).asFlow()
}
