/*
 * Suspend block that casts the item repository's loader to MediaDao and runs its selectAll query.
 */
package app.pipeline

import app.media.dao.MediaDao
import kotlinx.coroutines.CoroutineScope

class ItemLoadContinuation(
	val repo: ItemRepository,
) : suspend (CoroutineScope) -> Unit {

	// The DAO result is not used
	override suspend fun invoke(scope: CoroutineScope) {
		val dao = repo.holder.loader as MediaDao
		dao.selectAll()
	}
}
