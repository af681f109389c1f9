/*
 * Cached entry pairing a RequestState with an extras map, compared by value; equality and hashCode
 * combine both, and extras are stored as returned by CommonUtils.toImmutableMap.
 */
package app.cache

import app.image.RequestState
import app.nav.base.CommonUtils

class CacheValue @JvmOverloads constructor(
    val image: RequestState,
    extras: Map<String, Any> = emptyMap()
) {
    val extras: Map<String, Any> = CommonUtils.toImmutableMap(extras)

    override fun equals(other: Any?) = this === other ||
            other is CacheValue && image == other.image && this.extras == other.extras

    override fun hashCode(): Int {
        return 31 * image.hashCode() + extras.hashCode()
    }

    override fun toString(): String {
        return "Value(image=$image, extras=$extras)"
    }
}
