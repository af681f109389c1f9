/*
 * One row of affiliate_enabled and a nullable affiliate_link, printed under a
 * SelectAffiliateConfig label.
 */
package app.database

public data class AffiliateConfigRow(
  public val affiliateEnabled: Long,
  public val affiliateLink: String?,
) {
  override fun toString(): String =
      "SelectAffiliateConfig(affiliate_enabled=$affiliateEnabled, affiliate_link=$affiliateLink)"
}
