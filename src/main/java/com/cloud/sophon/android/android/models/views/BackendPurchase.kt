package com.cloud.sophon.android.android.models.views

import com.android.billingclient.api.ProductDetails

/**
 * App 模型：供 UI 使用的訂單詳細資料。
 */
data class BackendPurchase(
  val uid: String?,
  val orderId: String,
  val offerToken: String?,
  val googleBillingDetails: ProductDetails,
)
