/*
 * Holds one product row linked by vipPageStylesId; toString labels each field with its snake-case
 * column name.
 */
package app.database

data class GooglePlayProductEntity(
    val id: Long,
    val vipPageStylesId: Long,
    val offerId: String,
    val productUid: String,
) {
    override fun toString(): String =
        "Google_play_product_entity(id=$id, vip_page_styles_id=$vipPageStylesId, offer_id=$offerId, product_uid=$productUid)"
}
