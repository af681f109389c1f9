/*
 * Holds one ad source's type, unit id and priority value.
 */
package ads.reward

data class AdConfig(
    val adType: String,
    val adId: String,
    val priority: Int
)
