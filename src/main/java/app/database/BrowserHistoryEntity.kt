/*
 * Holds one browser history row: a numeric id plus string and user ids, the URL and title, the
 * last visit time and visit counters, a set of Long-valued flags such as tab, bookmark, incognito
 * and deleted, and screenshot path and favicon strings.
 */
package app.database

public data class BrowserHistoryEntity(
    public val id: Long,
    public val stringId: String,
    public val userId: String,
    public val url: String,
    public val title: String,
    public val lastVisitTime: Long,
    public val visitCount: Long,
    public val typedCount: Long,
    public val isTab: Long,
    public val isBookmark: Long,
    public val isIncognito: Long,
    public val isPinned: Long,
    public val isHidden: Long,
    public val isArchived: Long,
    public val isDeleted: Long,
    public val isFaviconLoaded: Long,
    public val screenShotPath: String,
    public val favicon: String,
) {
    /**
     * Every field is labelled in snake_case here, so the text differs from the property names; a
     * new property must also be added to this string by hand.
     */
    override fun toString(): String =
        "BrowserHistoryEntity(id=$id, string_id=$stringId, user_id=$userId, url=$url, title=$title" +
            ", last_visit_time=$lastVisitTime, visit_count=$visitCount, typed_count=$typedCount, is_tab=$isTab" +
            ", is_bookmark=$isBookmark, is_incognito=$isIncognito, is_pinned=$isPinned, is_hidden=$isHidden" +
            ", is_archived=$isArchived, is_deleted=$isDeleted, is_favicon_loaded=$isFaviconLoaded" +
            ", screen_shot_path=$screenShotPath, favicon=$favicon)"
}
