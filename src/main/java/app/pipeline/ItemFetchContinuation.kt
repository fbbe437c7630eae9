package app.pipeline

import androidx.room.withTransaction
import app.library.model.Note
import app.media.dao.InsertTransaction
import app.media.dao.MediaDao
import kotlinx.coroutines.CoroutineScope

// Writes the given note through the DAO inside a database transaction
class ItemFetchContinuation(
	val repo: ItemRepository,
	val note: Note,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		val dao = repo.holder.loader as MediaDao
		// This uses mode 1, and FetchPageContinuation passes 0 to the same task.
		dao.database.withTransaction { InsertTransaction(dao, note, 1).call() }
	}
}
