/*
 * One row of provider, category and product_id, as returned by the VIP-products-by-provider query.
 */
package app.database

public data class VipProductByProviderRow(
  public val provider: String,
  public val category: String,
  public val productId: String,
) {
  override fun toString(): String =
      "SelectVipProductsByProvider(provider=$provider, category=$category, product_id=$productId)"
}
