/*
 * Writes one browser history entry back to the database through the queryC handle, copying each
 * field of the request into a single update query.
 */
package app.dao

import app.callbacks2.AppDatabase
import app.database.AppQueries
import com.cloud.sophon.android.models.requests.BrowserHistoryRequest

class BrowserHistoryStore(database: AppDatabase) {
    val queries: AppQueries = database.queryC


    fun updateBrowserHistory(browserHistory: BrowserHistoryRequest) {
        // Every argument is passed by name, so the query's parameter names decide which column
        // gets each value, including deletion, favicon and screenshot state.
        queries.updateBrowserHistoryStatusByTab(
            user_id = browserHistory.userId,
            string_id = browserHistory.stringId,
            url = browserHistory.url,
            title = browserHistory.title,
            last_visit_time = browserHistory.lastVisitTime,
            is_deleted = browserHistory.isDeleted,
            is_favicon_loaded = browserHistory.isFaviconLoaded,
            screen_shot_path = browserHistory.screenShot,
            favicon = browserHistory.favicon
        )
    }

}
