/*
 * Passes a search query, together with the time of the call, to checkCrawlerDomainLambda on the IO
 * dispatcher.
 */
package app.browser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.text.isBlank

class SearchSuggestLambda(
    val viewModel: BrowserViewModel,
    val query: String,
) {
    suspend fun invoke() {
        // Blank queries are skipped, and so are queries shorter than five characters, such as
        // "abcd".
        if (query.isBlank() || query.length < 5) {
            return
        }
        val currentTimestamp = System.currentTimeMillis()
        withContext(Dispatchers.IO) {
            checkCrawlerDomainLambda(this, query, currentTimestamp, viewModel)
        }
    }
}
