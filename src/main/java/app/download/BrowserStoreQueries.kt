package app.download

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.dao.BrowserHistoryStore
import app.dao.VipProductStore
import app.database.BrowserHistoryEntity
import app.database.BrowserVisitsEntity
import app.database.driver
import app.utils.UrlUtils

/*
 * The browser history and visit reads and writes that BrowserManager calls on the stores
 * (DatabaseHolder.browserHistoryStore and .vipProductStore, the BrowserHistoryEntity and
 * BrowserVisitsEntity tables), which the stores don't hold. The SQL takes its values as parameters.
 */

private const val HISTORY_COLUMNS = "id, string_id, user_id, url, title, last_visit_time, visit_count, typed_count, " +
    "is_tab, is_bookmark, is_incognito, is_pinned, is_hidden, is_archived, is_deleted, is_favicon_loaded, " +
    "screen_shot_path, favicon"

private const val VISIT_COLUMNS = "id, user_id, title, website_url, favicon, visit_count, last_visit_time"

private fun toHistory(c: SqlCursor) = BrowserHistoryEntity(
    c.getLong(0)!!, c.getString(1)!!, c.getString(2)!!, c.getString(3)!!, c.getString(4)!!, c.getLong(5)!!,
    c.getLong(6)!!, c.getLong(7)!!, c.getLong(8)!!, c.getLong(9)!!, c.getLong(10)!!, c.getLong(11)!!,
    c.getLong(12)!!, c.getLong(13)!!, c.getLong(14)!!, c.getLong(15)!!, c.getString(16)!!, c.getString(17)!!,
)

private fun toVisit(c: SqlCursor) = BrowserVisitsEntity(
    c.getLong(0)!!, c.getString(1)!!, c.getString(2)!!, c.getString(3)!!, c.getString(4)!!, c.getLong(5)!!, c.getLong(6)!!,
)

private fun <T> readAll(c: SqlCursor, map: (SqlCursor) -> T): QueryResult<List<T>> {
    val rows = ArrayList<T>()
    while (c.next().value) rows.add(map(c))
    return QueryResult.Value(rows)
}

/** A new history row (a tab when isTab is 1, else a search history entry), visited once. */
fun BrowserHistoryStore.insertBrowserHistory(
    stringId: String, userId: String, url: String, title: String, lastVisitTime: Long, isTab: Long,
    isBookmark: Long, isIncognito: Long, isPinned: Long, isHidden: Long, isArchived: Long, isDeleted: Long,
    isFaviconLoaded: Long, screenShot: String = "", favicon: String,
) {
    queries.driver.execute(
        null,
        "INSERT INTO BrowserHistoryEntity(string_id, user_id, url, title, last_visit_time, visit_count, typed_count, " +
            "is_tab, is_bookmark, is_incognito, is_pinned, is_hidden, is_archived, is_deleted, is_favicon_loaded, " +
            "screen_shot_path, favicon) VALUES (?, ?, ?, ?, ?, 1, 0, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
        15,
    ) {
        bindString(0, stringId)
        bindString(1, userId)
        bindString(2, url)
        bindString(3, title)
        bindLong(4, lastVisitTime)
        bindLong(5, isTab)
        bindLong(6, isBookmark)
        bindLong(7, isIncognito)
        bindLong(8, isPinned)
        bindLong(9, isHidden)
        bindLong(10, isArchived)
        bindLong(11, isDeleted)
        bindLong(12, isFaviconLoaded)
        bindString(13, screenShot)
        bindString(14, favicon)
    }
}

/** A page of the user's open (not deleted) tabs of one mode, in the order they were opened. */
fun BrowserHistoryStore.getBrowserTabHistoryByUserId(userId: String, isIncognito: Long, limit: Long, offset: Long): List<BrowserHistoryEntity> =
    queries.driver.executeQuery(
        null,
        "SELECT $HISTORY_COLUMNS FROM BrowserHistoryEntity WHERE user_id = ? AND is_tab = 1 AND is_incognito = ? " +
            "AND is_deleted = 0 ORDER BY id ASC LIMIT ? OFFSET ?",
        { c -> readAll(c, ::toHistory) },
        4,
    ) {
        bindString(0, userId)
        bindLong(1, isIncognito)
        bindLong(2, limit)
        bindLong(3, offset)
    }.value

/** A page of the user's search history (rows that are no tab, not private, not deleted), latest first. */
fun BrowserHistoryStore.searchBrowserHistory(userId: String, limit: Long, offset: Long): List<BrowserHistoryEntity> =
    queries.driver.executeQuery(
        null,
        "SELECT $HISTORY_COLUMNS FROM BrowserHistoryEntity WHERE user_id = ? AND is_tab = 0 AND is_incognito = 0 AND is_deleted = 0 " +
            "ORDER BY last_visit_time DESC LIMIT ? OFFSET ?",
        { c -> readAll(c, ::toHistory) },
        3,
    ) {
        bindString(0, userId)
        bindLong(1, limit)
        bindLong(2, offset)
    }.value

fun BrowserHistoryStore.updateBrowserHistoryByStringId(
    stringId: String, userId: String, newUrl: String, newLastVisitTime: Long, newIsDeleted: Long, newFavicon: String,
) {
    queries.driver.execute(
        null,
        "UPDATE BrowserHistoryEntity SET url = ?, last_visit_time = ?, is_deleted = ?, favicon = ?, " +
            "visit_count = visit_count + 1 WHERE string_id = ? AND user_id = ?",
        6,
    ) {
        bindString(0, newUrl)
        bindLong(1, newLastVisitTime)
        bindLong(2, newIsDeleted)
        bindString(3, newFavicon)
        bindString(4, stringId)
        bindString(5, userId)
    }
}

/** Updates the user's search history entries (no tabs) of this title. */
fun BrowserHistoryStore.updateBrowserHistoryByTitle(
    title: String, userId: String, newUrl: String, newLastVisitTime: Long, newIsDeleted: Long, newFavicon: String,
) {
    queries.driver.execute(
        null,
        "UPDATE BrowserHistoryEntity SET url = ?, last_visit_time = ?, is_deleted = ?, favicon = ?, " +
            "visit_count = visit_count + 1 WHERE title = ? AND user_id = ? AND is_tab = 0",
        6,
    ) {
        bindString(0, newUrl)
        bindLong(1, newLastVisitTime)
        bindLong(2, newIsDeleted)
        bindString(3, newFavicon)
        bindString(4, title)
        bindString(5, userId)
    }
}

/** A new visited site of the user, visited once. */
fun VipProductStore.insertVisitUrl(userId: String, title: String, websiteUrl: String, lastVisitTime: Long, favicon: String) {
    queries.driver.execute(
        null,
        "INSERT INTO BrowserVisitsEntity(user_id, title, website_url, favicon, visit_count, last_visit_time) " +
            "VALUES (?, ?, ?, ?, 1, ?)",
        5,
    ) {
        bindString(0, userId)
        bindString(1, title)
        bindString(2, websiteUrl)
        bindString(3, favicon)
        bindLong(4, lastVisitTime)
    }
}

/** The user's visited sites, most visited first. */
fun VipProductStore.selectByUser(userId: String): List<BrowserVisitsEntity> =
    queries.driver.executeQuery(
        null,
        "SELECT $VISIT_COLUMNS FROM BrowserVisitsEntity WHERE user_id = ? ORDER BY visit_count DESC, last_visit_time DESC",
        { c -> readAll(c, ::toVisit) },
        1,
    ) { bindString(0, userId) }.value

private fun VipProductStore.updateVisit(id: Long, title: String, websiteUrl: String, lastVisitTime: Long, favicon: String) {
    queries.driver.execute(
        null,
        "UPDATE BrowserVisitsEntity SET title = ?, website_url = ?, favicon = ?, last_visit_time = ?, " +
            "visit_count = visit_count + 1 WHERE id = ?",
        5,
    ) {
        bindString(0, title)
        bindString(1, websiteUrl)
        bindString(2, favicon)
        bindLong(3, lastVisitTime)
        bindLong(4, id)
    }
}

/** The user's visits of this title take the new URL, time and icon, and count one visit more. */
fun VipProductStore.updateVisitByTitle(title: String, userId: String, websiteUrl: String, lastVisitTime: Long, favicon: String) {
    selectByUser(userId).filter { it.title == title }
        .forEach { updateVisit(it.id, title, websiteUrl, lastVisitTime, favicon) }
}

/** The user's visits on the host of websiteUrl take the new URL, title, time and icon. */
fun VipProductStore.updateVisitByUrl(title: String, userId: String, websiteUrl: String, lastVisitTime: Long, favicon: String) {
    selectByUser(userId).filter { UrlUtils.sameHost(it.websiteUrl, websiteUrl) }
        .forEach { updateVisit(it.id, title, websiteUrl, lastVisitTime, favicon) }
}
