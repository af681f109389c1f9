package app.directory3

import com.cloud.sophon.android.android.models.views.BackendPurchase

/**
 * 购买商品事件
 */
data class PurchaseProduct(
    val productDetails: BackendPurchase
) : NavigationEvent()
