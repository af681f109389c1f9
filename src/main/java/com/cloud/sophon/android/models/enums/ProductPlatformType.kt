/*
 * Maps numeric platform codes to entries, treating unknown codes as WEB.
 */
package com.cloud.sophon.android.models.enums

enum class ProductPlatformType(val type: Int) {
    PLAYSTORE(1),
    APPSTORE(2),
    WEB(3),
    PC(4);

    companion object {
        fun fromType(type: Int): ProductPlatformType {
            return entries.firstOrNull { it.type == type } ?: WEB
        }

        /**
         * True only for codes 1 and 2; unknown codes resolve to WEB and so count as non-mobile.
         */
        fun isMobilePlatform(type: Int): Boolean {
            return fromType(type) in listOf(PLAYSTORE, APPSTORE)
        }
    }
}
