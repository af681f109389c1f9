package app.database

/**
 * Product row linked to a user guide page by userGuidePageId.
 */
data class VipPageProductEntity (
  val id: Long,
  val userGuidePageId: Long,
  val provider: String,
  val productId: String
) {
  // Labels use the table's name and column names.
  override fun toString(): String =
    "Vip_page_product_entity(id=$id, user_guide_page_id=$userGuidePageId, provider=$provider, product_id=$productId)"
}
