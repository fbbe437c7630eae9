package app.pipeline

import androidx.lifecycle.LiveDataScope
import app.library.model.BookRecord
import app.media.dao.MediaDao

// Loads a single record by id and emits it to the LiveData
class LiveDataEntryContinuation(
	val repo: AppRepository,
	val entryId: Int,
) : suspend (LiveDataScope<BookRecord?>) -> Unit {

	override suspend fun invoke(scope: LiveDataScope<BookRecord?>) {
		val dao = repo.adapter.cache as MediaDao

		// Observers must handle null, because the emitted type is nullable.
		val record = (dao as app.media.dao.EntryLoader).getById(entryId)

		scope.emit(record)
	}
}
