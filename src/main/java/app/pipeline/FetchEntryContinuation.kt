package app.pipeline

import androidx.room.withTransaction
import app.library.model.BookRecord
import app.media.dao.EntryFetchTask
import app.media.dao.MediaDao
import kotlinx.coroutines.CoroutineScope

// Writes the given record through the DAO inside a database transaction
class FetchEntryContinuation(
	val repo: AppRepository,
	val record: BookRecord,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val dao = repo.adapter.cache as MediaDao
		// This uses mode 0, and PageRefreshContinuation runs the same task with mode 1.
		dao.database.withTransaction { EntryFetchTask(dao, record, 0).call() }
	}
}
