/*
 * Loads the web-platform products, matches them against the VIP business config for one category,
 * and publishes the resulting plans into operationState. load wraps fetchAndPublish so that any
 * exception goes to postError, and the loading flag is cleared on every path. A non-success
 * response is passed to postResult. A success with null data returns silently, leaving the earlier
 * plans in place.
 */
package app.directory3

import app.download.BillingRepository
import app.download.UserGuideRepository
import com.cloud.sophon.android.android.models.views.BackendProduct
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.ProductPlatformType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.VipProductDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 加载 VIP 产品列表.
 * 从 BillingRepository 获取 Web 平台的产品列表, 经 BackendProduct 转换.
 * 在 IO 线程内获取 VipProductDatabase, 然后按分类过滤并转为订阅项.
 * 最后更新 operationState 的 subscriptionDialogItem、plans 和 backendProductList, 并调用 onSubscriptionUpdated().
 */
class LoadVipProductsLambda(
    private val viewModel: DirectoryViewModel,
    private val categoryType: BusinessConfigCategoryType
) {
    suspend fun load() {
        try {
            fetchAndPublish()
        } catch (e: Exception) {
            viewModel.postError(e.message.toString(), e)
        } finally {
            // This runs after a success, an early return and a failure alike, so
            // isOperationLoading ends false on each path.
            viewModel.operationState.value = viewModel.operationState.value.copy(isOperationLoading = false)
        }
    }

    private suspend fun fetchAndPublish() {
        val productListResultBaseResult = BillingRepository.getProductList(ProductPlatformType.WEB)

        val responseCode = ResponseCode.fromCode(productListResultBaseResult.code)
        if (responseCode != ResponseCode.SUCCESS) {
            viewModel.postResult(productListResultBaseResult)
            return
        }
        val productListResultData = productListResultBaseResult.data
                ?: return
        val backendProductList =
            BackendProduct.fromWebProductListResultDto(productListResultData).toMutableList()
        // Only the business config query is wrapped in Dispatchers.IO; the product request and its
        // conversion are not wrapped.
        val productDatabase: VipProductDatabase = withContext(
            Dispatchers.IO
        ) {
            VipProductDatabase.fromSelectVipProductsByProviders(UserGuideRepository.getGuideService().queryBusinessConfigForVip())
        }
        val filtered =
            viewModel.matchProductsByCategory(backendProductList, productDatabase, categoryType)

        val subscriptionDialogItems = viewModel.toSubscriptionPlans(filtered)

        // The same filtered plan list goes into both the dialog item and the top-level plans,
        // while backendProductList keeps the full unfiltered product list.
        viewModel.operationState.value = viewModel.operationState.value.copy(
            subscriptionDialogItem = viewModel.operationState.value.subscriptionDialogItem.copy(plans = subscriptionDialogItems),
            plans = subscriptionDialogItems,
            backendProductList = backendProductList
        )
        // This is called only after operationState already holds the new plans and product list.
        viewModel.onSubscriptionUpdated()
    }
}
