/*
 * Describes one selectable subscription product, its offer versions and optional billing-library
 * ProductDetails; isUsed defaults to false and discount to null.
 */
package com.cloud.sophon.android.android.models.views

import com.android.billingclient.api.ProductDetails

data class SubscriptionPlan(
    val isSelected:Boolean,
    // 是否使用过
    val isUsed: Boolean = false,
    // 优惠折扣内容
    val discount : String?=null,
    // 商品id
    val productId: String,
    // 商品类型
    val type: String,
    // 商品标题
    val title: String,
    // 商品名字
    val name : String,
    // 订阅计划ID
    val offerId : String?,
    // 商品订阅版本（一个订阅可能有多个版本）
    val subscriptionOfferDetails : MutableList<SubscriptionOfferDetail>?,
    // 商品的详细信息（不参与序列化）
    @Transient
    val productDetails: ProductDetails? = null
)
