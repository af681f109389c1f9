/*
 * Flattens a ProductListResult into one ProductListResultDto per product, keeping the server
 * order. Each DTO copies the store ids, currency, price and title, rebuilds each description as a
 * Description, and parses the period code through ServerSubscriptionPeriodType.fromCode. The
 * product's coupon list supplies both the Google Play offer id and googlePlayProductIdList.
 */
package com.cloud.sophon.android.models.results.dto

import com.cloud.sophon.android.models.enums.ServerSubscriptionPeriodType
import com.cloud.sophon.android.models.results.ProductListResult

data class ProductListResultDto(
    val productId: String,
    val appleProductId: String,
    val currency: String,
    val descriptions: List<Description>,
    val googlePlayProductId: String,
    val googlePlayOfferId:String,
    val googlePlayProductIdList:List<String>,
    val periodType: ServerSubscriptionPeriodType,
    val price: String,
    val title: String
) {
    companion object {
        fun fromProductListResult(result: ProductListResult): List<ProductListResultDto> {
            // Coupon codes fill both Google Play fields. With coupons coded A and B, the offer id
            // is A and the list is [A, B]. With no coupons, the offer id is the empty string and
            // the list is empty.
            val products = result.products.map { productListItemResult ->
                ProductListResultDto(
                    productId = productListItemResult.id,
                    appleProductId = productListItemResult.appleProductId,
                    currency = productListItemResult.currency,
                    descriptions = productListItemResult.descriptions.map { description ->
                        Description(
                            description = description.description,
                            icon = description.icon
                        )
                    },
                    googlePlayProductId = productListItemResult.googlePlayProductId,
                    periodType = ServerSubscriptionPeriodType.fromCode(productListItemResult.period),
                    price = productListItemResult.price,
                    title = productListItemResult.title,
                    // the offer id is taken from the first coupon's code
                    googlePlayOfferId=productListItemResult.coupons.firstOrNull()?.code ?: "",
                    googlePlayProductIdList = productListItemResult.coupons.map { it.code }
                )
            }
            return products
        }
    }

}
