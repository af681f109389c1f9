/*
 * Rebuilds a two-style result from stored style rows and product rows. The companion factory picks
 * the style rows named style0 and style2. For each, it wraps the row's probability with the
 * products whose vipPageStylesId equals that row's id.
 */
package com.cloud.sophon.android.models.results

import app.database.GooglePlayProductEntity
import app.database.VipPageStyleEntity

public data class VipPageStylesDatabase(
    val style2: StyleDatabase? = null,
    val style0: StyleDatabase? = null
) {

    companion object Companion {

        fun fromVipPageStyles(
            vipPageStyles: List<VipPageStyleEntity>,
            googlePlayProducts: List<GooglePlayProductEntity>
        ): VipPageStylesDatabase {
            return VipPageStylesDatabase(
                style0 = vipPageStyles.find { it.styleName == "style0" }?.let { vipPageStyle ->
                    StyleDatabase(
                        GooglePlayBeanDatabase(
                            vipPageStyle.probability,
                            googlePlayProducts.filter { it.vipPageStylesId == vipPageStyle.id }
                                .map {
                                    // Only offerId and productUid are kept from each matching
                                    // product; a style with no matching products gets an empty
                                    // list.
                                    GooglePlayProductBeanDatabase(it.offerId,it.productUid)
                                }
                        )
                    )
                },
                style2 = vipPageStyles.find { it.styleName == "style2" }?.let { vipPageStyle ->
                    StyleDatabase(
                        GooglePlayBeanDatabase(
                            vipPageStyle.probability,
                            googlePlayProducts.filter { it.vipPageStylesId == vipPageStyle.id }
                                .map {
                                    GooglePlayProductBeanDatabase(it.offerId,it.productUid)
                                }
                        )
                    )
                }
            )
        }

    }

}
