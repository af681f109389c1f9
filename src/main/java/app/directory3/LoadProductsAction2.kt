/*
 * Loads Play Store products from the backend, narrows them to the requested category against the
 * VIP business config, stores the result in the view model's operation state, then emits product
 * ids for the billing lookup. A non-success response code is passed to postResult and ends the
 * run; any exception goes to postError.
 */
package app.directory3

import app.download.UserGuideRepository
import app.download.BillingRepository
import app.download.PaymentHelper
import app.json.JsonSerializer
import app.log.LogTags
import com.cloud.sophon.android.android.models.views.BackendProduct
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType
import com.cloud.sophon.android.models.enums.ProductPlatformType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.VipProductDatabase
import com.cloud.sophon.android.models.results.dto.ProductListResultDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadProductsAction2(
    private val ownerViewModel: DirectoryViewModel,
    private val requestedCategory: BusinessConfigCategoryType
) {
    suspend operator fun invoke() {
        try {
            PaymentHelper.paymentApi
            val result = BillingRepository.getProductList(ProductPlatformType.PLAYSTORE)
            val responseCode: ResponseCode = ResponseCode.fromCode(result.code)
            if (responseCode != ResponseCode.SUCCESS) {
                ownerViewModel.postResult(result)
                return
            }

            @Suppress("UNCHECKED_CAST")
            val dataList = (result.data as List<ProductListResultDto>?) ?: return
            val category = requestedCategory
            val backendProducts = BackendProduct.fromProductListResultDto(dataList).toMutableList()
            LogTags.d("getProductList", JsonSerializer(1).toJson(backendProducts), "getProductList")

            // Taken before filtering, so ids of products that the category match drops are still
            // emitted; null ids are removed only at emit time.
            val googlePlayProductIds = backendProducts.map { it.googlePlayProductId }.toMutableList()
            // The business config query runs on the IO dispatcher, and the code after it resumes
            // in the caller's context.
            val vipProductDb: VipProductDatabase = withContext(Dispatchers.IO) {
                VipProductDatabase.fromSelectVipProductsByProviders(UserGuideRepository.getGuideService().queryBusinessConfigForVip())
            }
            val filtered = ownerViewModel.matchProductsByCategory(
                backendProducts,
                vipProductDb,
                category
            )
            ownerViewModel.operationState.value = ownerViewModel.operationState.value.copy(backendProductList = filtered)
            EmitItemsAction(ownerViewModel, googlePlayProductIds.filterNotNull())()
        } catch (e: Exception) {
            // Since toString is called on the nullable message, an exception without one is
            // reported with the text "null".
            ownerViewModel.postError(e.message.toString(), e)
        }
    }
}
