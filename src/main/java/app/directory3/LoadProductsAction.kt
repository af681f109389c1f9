/*
 * Fetches the Play Store product list and stores it in the view model's operation state. If a
 * user-guide configuration with Google Pay products is then found, it marks the state as a
 * user-guide page and emits that guide's product IDs through EmitItemsAction. The mode picks the
 * guide source: 2 reads the retained guide, and any other value reads the guide from the local
 * database. The two paths otherwise differ only in the isNewUser value they set. Every exception,
 * from any step, is reported through postError.
 */
package app.directory3

import app.download.UserGuideRepository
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
    suspend operator fun invoke() {
        try {
            PaymentHelper.paymentApi
            val result = BillingRepository.getProductList(
                ProductPlatformType.PLAYSTORE
            )
            val code = ResponseCode.fromCode(result.code)
            // On a non-success code only postResult runs, and the state is left untouched.
            if (code != ResponseCode.SUCCESS) {
                viewModel.postResult(result)
                return
            }
            // A successful response with null data ends the action silently, so the stored product
            // list and guide flags are left unchanged.
            val resultData = result.data ?: return
            val productItems = BackendProduct
                .fromProductListResultDto(resultData)
                .toMutableList()
            viewModel.operationState.value = viewModel.operationState.value.copy(
                backendProductList = productItems
            )
            if (mode == 2) {
                val userGuideBean =
                    withContext(kotlinx.coroutines.Dispatchers.IO) {
                        UserGuideRepository.getRetainedUserGuide()
                    }?.vipPageStyles?.style2?.googlepay

                if (userGuideBean != null) {
                    viewModel.operationState.value = viewModel.operationState.value.copy(
                        isUserGuidePage = true,
                        isNewUser = 2,
                    )
                    // IDs are gathered as nullable and filtered afterwards, so products without a
                    // productUId are dropped. For IDs [a, null, b] the emitted list is [a, b].
                    val productsList = java.util.ArrayList<String?>()
                    userGuideBean.products.forEach {
                        productsList.add(it.productUId)
                    }
                    // EmitItemsAction is built and invoked at once, after isUserGuidePage and
                    // isNewUser are already set.
                    EmitItemsAction(viewModel, productsList.filterNotNull())()
                }
            } else {
                val userGuideBean =
                    withContext(kotlinx.coroutines.Dispatchers.IO) {
                        UserGuideRepository.loadUserGuideDatabase()
                    }?.vipPageStyles?.style2?.googlepay
                if (userGuideBean != null) {
                    viewModel.operationState.value = viewModel.operationState.value.copy(
                        isUserGuidePage = true,
                        isNewUser = 1,
                    )
                    val productsList = java.util.ArrayList<String?>()
                    userGuideBean.products.forEach {
                        productsList.add(it.productUId)
                    }
                    EmitItemsAction(viewModel, productsList.filterNotNull())()
                }
            }
        } catch (e: Exception) {
            // A null exception message becomes the text "null" through toString, so postError
            // always receives a non-null string.
            viewModel.postError(e.message.toString(), e)
        }
    }
}
