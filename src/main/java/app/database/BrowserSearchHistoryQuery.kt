/*
 * Pages through a user's ordinary browsing history: rows that are not tabs, bookmarks, deleted,
 * incognito, hidden, archived or pinned, with the newest visit first. execute binds the user id,
 * page size and offset in placeholder order and hands each row to the mapper given at
 * construction.
 */
package app.database

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.db.QueryResult
import app.db.schema.SqlCursor

class BrowserSearchHistoryQuery(
    val database: AppQueries,
    val userId: String,
    val limit: Long,
    val offset: Long,
    mapper: (SqlCursor) -> Any,
) : ExecutableQuery<Any>(mapper) {
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = database.driver.executeQuery(
        -1948055093,
        """
            |SELECT BrowserHistoryEntity.id, BrowserHistoryEntity.string_id, BrowserHistoryEntity.user_id, BrowserHistoryEntity.url, BrowserHistoryEntity.title, BrowserHistoryEntity.last_visit_time, BrowserHistoryEntity.visit_count, BrowserHistoryEntity.typed_count, BrowserHistoryEntity.is_tab, BrowserHistoryEntity.is_bookmark, BrowserHistoryEntity.is_incognito, BrowserHistoryEntity.is_pinned, BrowserHistoryEntity.is_hidden, BrowserHistoryEntity.is_archived, BrowserHistoryEntity.is_deleted, BrowserHistoryEntity.is_favicon_loaded, BrowserHistoryEntity.screen_shot_path, BrowserHistoryEntity.favicon
            |FROM BrowserHistoryEntity
            |WHERE user_id = ?
            |AND is_tab = 0       -- 标识当前历史项是否为标签页 (1: true, 0: false)
            |AND is_bookmark = 0  -- 标识当前历史项是否已添加到书签 (1: true, 0: false)
            |AND is_deleted = 0   -- 标识记录是否被标记为已删除（软删除） (1: true, 0: false)
            |AND is_incognito = 0 -- 标识是否通过无痕浏览模式访问的记录 (1: true, 0: false)
            |AND is_hidden = 0    -- 标识历史项是否被标记为隐藏 (1: true, 0: false)
            |AND is_archived = 0  -- 标识历史项是否被归档处理 (1: true, 0: false)
            |AND is_pinned = 0    -- 标识标签页是否处于固定状态 (1: true, 0: false)
            |ORDER BY last_visit_time DESC
            |LIMIT ? OFFSET ?
            """.trimMargin(),
        mapper,
        3,
    ) {
        // The index order follows the placeholders: user id, then LIMIT, then OFFSET. With limit
        // 20 and offset 40, the call returns rows 41 to 60.
        bindString(0, userId)
        bindLong(1, limit)
        bindLong(2, offset)
    }

    override fun toString(): String = "BrowserHistoryEntity.sq:queryBrowserSearchHistoryByUserId"
}
