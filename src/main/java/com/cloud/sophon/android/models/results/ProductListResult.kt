package com.cloud.sophon.android.models.results

import kotlinx.serialization.Serializable

/**
 * Product 列表返回结果
 * @property products List<Product>
 */
@Serializable
data class ProductListResult(
    val products: List<Product> = emptyList(),
) {
    /**
     * 商品
     * @property id String
     * @property title String
     * @property period String
     * @property price String 售价
     * @property currency String 货币
     * @property descriptions List<Description>
     * @property appleProductId String
     * @property googlePlayProductId String
     * @property coupons List<Coupon>
     */
    @Serializable
    data class Product(
        val id: String = "",
        val title: String = "",
        val period: String = "",
        val price: String = "",
        val currency: String = "",
        val descriptions: List<Description> = emptyList(),
        val appleProductId: String = "",
        val googlePlayProductId: String = "",
        val coupons: List<Coupon> = emptyList(),
    ) {

        /**
         *优惠券
         * @property code String
         */
        @Serializable
        data class Coupon(
            val code: String = "",
        )

        /**
         * 商品描述
         * @property icon String
         * @property description String
         */
        @Serializable
        data class Description(
            val icon: String = "",
            val description: String = "",
        )
    }
}
