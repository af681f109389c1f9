/*
 * Holds one guide page row linked by userGuidePageId; toString labels each field with its
 * snake-case column name.
 */
package app.database

data class GuidePageEntity(
    val id: Long,
    val userGuidePageId: Long,
    val imageUrl: String,
    val name: String,
    val title: String,
) {
    override fun toString(): String =
        "Guide_page_entity(id=$id, user_guide_page_id=$userGuidePageId, image_url=$imageUrl, name=$name, title=$title)"
}
