package app.splash

import app.library.model.BookInfo
import com.quadetec.book.jinnatkabadsha.activities.WebPageActivity
import kotlinx.coroutines.CoroutineScope

// Shows the page's title in the web screen's action bar
class PageLoadBlock(
	val activity: WebPageActivity,
	val model: BookInfo,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		activity.supportActionBar?.title = model.title
	}
}
