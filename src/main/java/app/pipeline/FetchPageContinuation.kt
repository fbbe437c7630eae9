package app.pipeline

import androidx.room.withTransaction
import app.library.model.AudioTrack2
import app.media.dao.InsertTransaction
import app.media.dao.MediaDao
import kotlinx.coroutines.CoroutineScope

// Writes the given frame through the DAO inside a database transaction
class FetchPageContinuation(
	val ctx: ServiceHolder,
	val frame: AudioTrack2,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// The cast throws ClassCastException unless the cache is a MediaDao, and the insert runs
		// as one transaction.
		val dao = ctx.imageCache.cache as MediaDao
		dao.database.withTransaction { InsertTransaction(dao, frame, 0).call() }
	}
}
