package app.directory3

import com.android.billingclient.api.ProductDetails

/**
 * 更新 Google 帳單產品列表
 *
 * @property list BillingClient 獲取的產品清單
 */
data class UpdateGoogleBillingProductList(val list: List<ProductDetails>) : SelectionEvent()
