/*
 * Suspend block that writes the record by running an EntryFetchTask with flag 1 inside a Room
 * transaction, so its writes commit or roll back together.
 */
package app.pipeline

import androidx.room.withTransaction
import app.library.model.BookRecord
import app.media.dao.EntryFetchTask
import app.media.dao.MediaDao
import kotlinx.coroutines.CoroutineScope

// Same task as FetchEntryContinuation, run in its second mode
class PageRefreshContinuation(
	val repo: AppRepository,
	val record: BookRecord,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val dao = repo.adapter.cache as MediaDao
		dao.database.withTransaction { EntryFetchTask(dao, record, 1).call() }
	}
}
