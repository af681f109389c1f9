/*
 * Rebuilds per-channel product id lists from stored product rows by grouping them on provider and
 * reading out the groups for the four pay types.
 */
package com.cloud.sophon.android.models.results

import app.database.VipPageProductEntity
import com.cloud.sophon.android.models.enums.BusinessConfigPayType

data class VipPageDatabase(
   val applePlay: List<String>,
   val googlePlay: List<String>,
   val paypal: List<String>,
   val stripe: List<String>
) {
    companion object {
        fun fromVipPageProducts(products: List<VipPageProductEntity>): VipPageDatabase {
            // A missing provider gives an empty list, a provider outside the four types is
            // dropped, and each list keeps the rows' input order.
            val grouped = products.groupBy { it.provider }
            return VipPageDatabase(
                applePlay = grouped[BusinessConfigPayType.APPLE.type]?.map { it.productId } ?: emptyList(),
                googlePlay = grouped[BusinessConfigPayType.GOOGLE.type]?.map { it.productId } ?: emptyList(),
                paypal = grouped[BusinessConfigPayType.PAYPAL.type]?.map { it.productId } ?: emptyList(),
                stripe = grouped[BusinessConfigPayType.STRIPE.type]?.map { it.productId } ?: emptyList()
            )
        }
    }
}
