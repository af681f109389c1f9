package app.directory3

import app.download.UserGuideRepository
import app.json.JsonSerializer
import app.log.LogTags
import app.download.BillingRepository
import app.download.PaymentHelper
import com.cloud.sophon.android.android.models.views.BackendProduct
import com.cloud.sophon.android.models.enums.ProductPlatformType
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the store product list, applies the user guide page config to it
 * and loads the products configured for the platform.
 */
class ProductListLoader(private val viewModel: DirectoryViewModel, private val forceRefresh: Boolean) {

    /**
     * A non-success code is posted as the result and ends loading; null data ends it silently; any
     * exception goes to postError.
     */
    suspend fun load() {
        try {
            PaymentHelper.paymentApi
            val productResult = BillingRepository.getProductList(ProductPlatformType.PLAYSTORE)
            if (ResponseCode.fromCode(productResult.code) != ResponseCode.SUCCESS) {
                viewModel.postResult(productResult)
                return
            }
            val backendProductList = productResult.data ?: return

            // Mutable so it can be passed on to the filter and serialized afterwards.
            val backendProducts: MutableList<BackendProduct> = BackendProduct.fromProductListResultDto(backendProductList).toMutableList()

            // The user guide page config is fetched from a different source when forceRefresh is set
            val userGuidePage = if (forceRefresh) {
                withContext(Dispatchers.IO) { UserGuideRepository.getUserGuide() }
            } else {
                withContext(Dispatchers.IO) { UserGuideRepository.loadUserGuideDatabase() }
            }

            // Step 1: Set initial products
            viewModel.operationState.value = viewModel.operationState.value.copy(
                backendProductList = backendProducts
            )

            if (userGuidePage != null) {
                // Step 2: Fetch dynamic pricing
                val (dynamicPricingList, hasDynamicPricing) = viewModel.getDynamicProductList(userGuidePage)
                // usesDefaultConfig is true exactly when forceRefresh is false.
                viewModel.operationState.value = viewModel.operationState.value.copy(
                    isUsingProductsData = hasDynamicPricing,
                    isUserGuidePage = !forceRefresh
                )

                // Step 3: Filter the backend products by the config and pricing
                val finalVipPricingWithValidProducts = viewModel.matchProductsByCategory2WithWhiteList(
                    backendProducts, userGuidePage, dynamicPricingList, hasDynamicPricing
                )
                LogTags.log("getProductList2", "filteredProducts count: ${finalVipPricingWithValidProducts.size}", "getProductList2-result")
            } else {
                LogTags.log("getProductList2", "No userGuidePage config, using first 2 products", "getProductList2-no-config")
            }

            val finalBackendProductsJson = JsonSerializer(1).toJson(backendProducts)
            LogTags.log("getProductList2", finalBackendProductsJson, "getProductList2-final-backendProducts")

            // Without a config, no product ids are loaded.
            if (userGuidePage != null) {
                // Determine which platform's products to load based on useVipStyles config
                val productIds = if (viewModel.operationState.value.isUsingProductsData) {
                    // When useVipStyles=true: Load products from the style2 Google Pay config
                    userGuidePage.vipPageStyles?.style2?.googlepay?.products?.map { it.productUId } ?: emptyList()
                } else {
                    // When useVipStyles=false: Load products from VipPage
                    userGuidePage.vipPage.googlePlay
                }
                EmitItemsAction(viewModel, productIds.filterNotNull())()
            }
        } catch (e: Exception) {
            // A null message becomes the text "null" through toString.
            viewModel.postError(e.message.toString(),e)
        }
    }
}
