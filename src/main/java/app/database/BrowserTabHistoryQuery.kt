/*
 * Pages through a user's open tabs, newest visit first, for either the incognito or the normal
 * set, skipping bookmarked, deleted, hidden, archived and pinned rows. execute binds the user id,
 * the incognito flag, the page size and the offset, and hands each row to the mapper given at
 * construction.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.db.QueryResult
import app.db.schema.SqlCursor

class BrowserTabHistoryQuery(
    val database: AppQueries,
    val userId: String,
    val limit: Long,
    val offset: Long,
    val incognito: Long,
    mapper: (SqlCursor) -> Any,
) : ExecutableQuery<Any>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = database.driver.executeQuery(
        -558995782,
        """
            |SELECT BrowserHistoryEntity.id, BrowserHistoryEntity.string_id, BrowserHistoryEntity.user_id, BrowserHistoryEntity.url, BrowserHistoryEntity.title, BrowserHistoryEntity.last_visit_time, BrowserHistoryEntity.visit_count, BrowserHistoryEntity.typed_count, BrowserHistoryEntity.is_tab, BrowserHistoryEntity.is_bookmark, BrowserHistoryEntity.is_incognito, BrowserHistoryEntity.is_pinned, BrowserHistoryEntity.is_hidden, BrowserHistoryEntity.is_archived, BrowserHistoryEntity.is_deleted, BrowserHistoryEntity.is_favicon_loaded, BrowserHistoryEntity.screen_shot_path, BrowserHistoryEntity.favicon
            |FROM BrowserHistoryEntity
            |WHERE user_id = ?
            |AND is_tab = 1       -- 标识当前历史项是否为标签页 (1: true, 0: false)
            |AND is_bookmark = 0  -- 标识当前历史项是否已添加到书签 (1: true, 0: false)
            |AND is_deleted = 0   -- 标识记录是否被标记为已删除（软删除） (1: true, 0: false)
            |AND is_incognito = ? -- 标识是否通过无痕浏览模式访问的记录 (1: true, 0: false)
            |AND is_hidden = 0    -- 标识历史项是否被标记为隐藏 (1: true, 0: false)
            |AND is_archived = 0  -- 标识历史项是否被归档处理 (1: true, 0: false)
            |AND is_pinned = 0    -- 标识标签页是否处于固定状态 (1: true, 0: false)
            |ORDER BY last_visit_time DESC
            |LIMIT ? OFFSET ?
            """.trimMargin(),
        mapper,
        4,
    ) {
        bindString(0, userId)
        // incognito binds at 1 because its placeholder comes before LIMIT and OFFSET. Passing 1
        // lists incognito tabs and passing 0 lists the normal ones.
        bindLong(1, incognito)
        bindLong(2, limit)
        bindLong(3, offset)
    }

    override fun toString(): String = "BrowserHistoryEntity.sq:queryBrowserTabHistoryByUserId"
}
