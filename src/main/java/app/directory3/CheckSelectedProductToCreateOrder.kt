/*
 * Validates the plan at a given index and, if it passes, sends a CreateOrder intent to the view
 * model; each failure ends in a toast or a silent return. It copies the backend product list and
 * flags from operationState, may load a guide page on the IO dispatcher, and then reads the plan
 * list from the state again after that suspension. When the plan list is empty, the index points
 * into the backend list directly; otherwise it points into the plan list, and the backend list is
 * searched for a matching product.
 */
package app.directory3

import app.download.UserGuideRepository
import app.json.JsonSerializer
import app.lifecycle2.ServiceUtils
import app.log.ExceptionLogger
import app.log.JsonLogger
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.results.UserGuidePageDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 檢查選中產品並建立訂單
 *
 * 驗證選中的產品後發出 CreateProductOrder Intent。
 *
 * 處理流程：
 * 1. 從當前 UI 狀態獲取後端產品列表和 GuidePage 設定
 * 2. 若使用 GuidePage，在 IO 線程載入 GuidePage 資料
 * 3. 記錄除錯資訊
 * 4. 驗證後端產品列表非空
 * 5. 方案列表為空時，直接以選中索引的後端產品建立訂單
 * 6. 否則驗證選中方案已使用，並尋找匹配的後端產品建立訂單
 */
class CheckSelectedProductToCreateOrder(private val viewModel: DirectoryViewModel, private val selectedProductIndex: Int) {
    /**
     * 執行訂單建立驗證流程
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // 從 UI 狀態獲取產品資料和配置
        val state = viewModel.operationState.value
        // These values come from the copy taken before the IO switch, so a state change during
        // loading does not affect them.
        val isUsingProductsData = state.isUsingProductsData
        val currentProductList = state.backendProductList
        val userGuidePage = state.isUserGuidePage

        // 如果使用 GuidePage 配置，在 IO 線程載入
        val selectedGuidePage: UserGuidePageDatabase? = if (userGuidePage) {
            // The loaded page is used only for the presence flag in the debug log below.
            withContext(Dispatchers.IO) {
                // 0 uses the local guide page, 1 the fetched one; any other value reloads it.
                when (state.isNewUser) {
                    0 -> UserGuideRepository.getRetainedUserGuide()
                    1 -> UserGuideRepository.getUserGuide()
                    else -> UserGuideRepository.loadUserGuideDatabase()
                }
            }
        } else {
            null
        }

        // 方案列表在載入後才讀取
        val productList = viewModel.operationState.value.plans

        // 記錄除錯資訊，便於診斷問題
        ExceptionLogger.logDebug(
            "checkSelectedProductToCreateOrder",
            "isUsingProductsData: $isUsingProductsData, " +
            "productList count: ${currentProductList.size}, " +
            "userGuidePage: ${selectedGuidePage != null}",
            "checkSelectedProductToCreateOrder-input"
        )

        // 檢查產品列表是否為空
        if (currentProductList.isEmpty()) {
            // An empty backend list ends the flow here, before the plan list is checked.
            viewModel.showToast(R.string.subscription_product_list_empty)
            return
        }

        // 方案列表為空時，直接使用後端產品
        if (productList.isEmpty()) {
            // An index of -1 means nothing is selected; it is checked because the next line
            // indexes the backend list directly.
            if (selectedProductIndex == -1) {
                viewModel.showToast(R.string.subscription_product_id_not_same)
                return
            }

            val backedProduct = currentProductList[selectedProductIndex]
            ExceptionLogger.logData(
                "SubscriptionViewModel",
                JsonSerializer(1).toJson(backedProduct),
                "backedProduct"
            )

            val productId = backedProduct.productId

            // This branch passes an empty string as the second CreateOrder argument, while the
            // matched branch below passes the Google Play product id.
            viewModel.handleIntent(
                CreateOrder(productId, "")
            )
            return
        }

        // 驗證選中產品的索引有效性及使用狀態
        val isSelectedProductUsed = productList.getOrNull(selectedProductIndex)?.isUsed == true
        // getOrNull returns null for -1 or any index past the end, so isSelectedProductUsed is
        // false in those cases; if the plan is missing or not used, the method ends with no intent
        // and no toast.
        if (productList.size > selectedProductIndex && isSelectedProductUsed) {
            val selectedProduct = productList[selectedProductIndex]
            val selectedProductId = selectedProduct.productId

            if (selectedProductId.isEmpty()) {
                viewModel.showToast(R.string.subscription_product_id_empty)
                return
            }

            // 過濾出與選中產品匹配的後端產品
            val matchingBackedProducts = currentProductList.filter { product ->
                ServiceUtils.logTagFor(scope)

                JsonLogger.logVerbose(
                    "checkProduct: index=$selectedProductIndex, " +
                    "SelectProduct -->  SelectedProductId: $selectedProductId,GoogleProductId: ${product.googlePlayProductId}, " +
                    "ProductOfferId: ${product.offerId}, GoogleProductId: ${selectedProduct.productId}, " +
                    "GoogleOfferId: ${selectedProduct.offerId}"
                )

                // A backend product matches when its Google Play id equals the plan's productId
                // and its own id list contains its own offerId; for plan "p1", a product with
                // googlePlayProductId "p1", offerId "o2" and list ["o1", "o2"] matches.
                product.googlePlayProductId == selectedProductId &&
                product.googlePlayProductIdList.contains(product.offerId)
            }

            // 如果有匹配的產品，使用第一個產品建立訂單；否則返回錯誤
            if (matchingBackedProducts.isNotEmpty()) {
                // If several backend products match, the first one in backend list order is used
                // for the order.
                val firstMatchingProduct = matchingBackedProducts.first()
                viewModel.handleIntent(
                    CreateOrder(
                        firstMatchingProduct.productId,
                        firstMatchingProduct.googlePlayProductId
                    )
                )
            } else {
                viewModel.showToast(R.string.subscription_product_id_not_same)
                return
            }
        }
    }
}
