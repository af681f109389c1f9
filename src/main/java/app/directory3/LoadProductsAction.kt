package app.directory3

import app.ads.load.FetchSourceC
import app.ads.load.FetchSourceD
import app.download.BillingRepository
import app.download.PaymentHelper
import com.cloud.sophon.android.android.models.views.BackendProduct
import com.cloud.sophon.android.models.enums.ProductPlatformType
import com.cloud.sophon.android.models.enums.ResponseCode
import kotlinx.coroutines.withContext

class LoadProductsAction(
    private val viewModel: DirectoryViewModel,
    private val mode: Int,
) {
    /**
     * Publishes the Play Store product list first, then reads the paywall style for this mode. Any
     * exception thrown along the way goes to handleError.
     */
    suspend operator fun invoke() {
        try {
            PaymentHelper.getInstance()
            val result = BillingRepository.getProductList(
                ProductPlatformType.PLAYSTORE
            )
            val code = ResponseCode.fromCode(result.code)
            // On a non-success code only handleFailedResult runs, and uiState is left untouched.
            if (code != ResponseCode.SUCCESS) {
                viewModel.handleFailedResult(result)
                return
            }
            // Null data returns quietly, with no error shown and no state change.
            val resultData = result.data ?: return
            val productItems = BackendProduct
                .fromProductListResultDto(resultData)
                .toMutableList()
            // The list is set before the style fetch, so it still shows if that fetch fails or
            // gives null.
            viewModel.uiState.value = viewModel.uiState.value.copy(
                productList = productItems
            )
            if (mode == 2) {
                val userGuideBean =
                    withContext(kotlinx.coroutines.Dispatchers.IO) {
                        FetchSourceD(userType = 2)
                    }?.vipPageStyles?.style2?.googlepay

                if (userGuideBean != null) {
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        isSub = true,
                        payStyle = 2,
                    )
                    // Ids keep the order of products and may include nulls.
                    val productsList = java.util.ArrayList<String?>()
                    userGuideBean.products.forEach {
                        productsList.add(it.productUId)
                    }
                    viewModel.launchWithProducts(productsList)
                }
            } else {
                val userGuideBean =
                    withContext(kotlinx.coroutines.Dispatchers.IO) {
                        FetchSourceC(userType = 2)
                    }?.vipPageStyles?.style2?.googlepay
                if (userGuideBean != null) {
                    // payStyle is 1 here and 2 in the mode-2 branch.
                    viewModel.uiState.value = viewModel.uiState.value.copy(
                        isSub = true,
                        payStyle = 1,
                    )
                    val productsList = java.util.ArrayList<String?>()
                    userGuideBean.products.forEach {
                        productsList.add(it.productUId)
                    }
                    viewModel.launchWithProducts(productsList)
                }
            }
        } catch (e: Exception) {
            // A null message becomes the text "null".
            viewModel.handleError(e.message.toString(), e)
        }
    }
}
