package app.pipeline

import androidx.lifecycle.LiveDataScope
import app.library.model.AudioTrack2
import app.media.dao.MediaDao

// Loads a single track by id and emits it to the LiveData
class LiveDataEmitContinuation(
	val ctx: ServiceHolder,
	val trackId: Int,
) : suspend (LiveDataScope<AudioTrack2?>) -> Unit {

	override suspend fun invoke(scope: LiveDataScope<AudioTrack2?>) {
		val dao = ctx.imageCache.cache as MediaDao

		// Observers must handle null, because the emitted type is nullable.
		val frame = (dao as app.media.dao.ListLoader).getById(trackId)

		scope.emit(frame)
	}
}
