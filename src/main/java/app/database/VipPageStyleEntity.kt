package app.database

/**
 * Style row for a user guide page; probability may be null.
 */
data class VipPageStyleEntity (
  val id: Long,
  val userGuidePageId: Long,
  val styleName: String,
  val probability: String?
) {
  // Labels use the table's name and column names.
  override fun toString(): String =
    "Vip_page_styles_entity(id=$id, user_guide_page_id=$userGuidePageId, style_name=$styleName, probability=$probability)"
}
