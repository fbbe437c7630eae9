/*
 * Suspend block that casts the repository adapter's cache to MediaDao and runs its selectAll
 * query.
 */
package app.pipeline

import app.media.dao.MediaDao
import kotlinx.coroutines.CoroutineScope

class EntryLoadContinuation(
	val repo: AppRepository,
) : suspend (CoroutineScope) -> Unit {

	// The DAO result is not used
	override suspend fun invoke(scope: CoroutineScope) {
		val dao = repo.adapter.cache as MediaDao
		dao.selectAll()
	}
}
