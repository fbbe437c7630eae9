/*
 * Suspend block that casts the holder's image cache to MediaDao and runs its selectAll query.
 */
package app.pipeline

import app.media.dao.MediaDao
import kotlinx.coroutines.CoroutineScope

class SingleLoadContinuation(
	val ctx: ServiceHolder,
) : suspend (CoroutineScope) -> Unit {

	// The DAO result is not used
	override suspend fun invoke(scope: CoroutineScope) {
		val dao = ctx.imageCache.cache as MediaDao
		dao.selectAll()
	}
}
