/*
 * Immutable row for one visited site, with its visit count and last visit time.
 */
package app.database

data class BrowserVisitsEntity(
    val id: Long,
    val userId: String,
    val title: String,
    val websiteUrl: String,
    val favicon: String,
    val visitCount: Long,
    val lastVisitTime: Long,
) {
    /**
     * Prints column-style snake_case keys, not the property names.
     */
    override fun toString(): String =
        "BrowserVisitsEntity(id=$id, user_id=$userId, title=$title, website_url=$websiteUrl, favicon=$favicon, visit_count=$visitCount, last_visit_time=$lastVisitTime)"
}
