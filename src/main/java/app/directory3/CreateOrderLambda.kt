/*
 * Creates a billing order and records success or failure analytics. On success it looks up the
 * requested product among the view model's plans. When that plan has product details, it builds a
 * BackendPurchase for the current user, emits it from a new Main-dispatcher coroutine, and stores
 * a SubscriptionOrder with the plan's pricing phases in the operation state. Whatever the outcome,
 * the finally block clears isOperationLoading.
 */
package app.directory3

import analytics.AnalyticsTracker
import app.json.JsonSerializer
import app.log.JsonLogger
import app.log.logVerbose
import app.download.BillingRepository
import app.download.UserRepository
import app.download.UserStorageManager
import app.util.LogManager
import com.cloud.sophon.android.android.models.views.BackendPurchase
import com.cloud.sophon.android.android.models.views.PricingPhase
import com.cloud.sophon.android.android.models.views.SubscriptionOrder
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.OrderCreateRequestDto
import com.cloud.sophon.android.models.results.dto.OrderCreateResultDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 创建订单
 */
class CreateOrderLambda(
    private val viewModel: DirectoryViewModel,
    private val request: OrderCreateRequestDto,
    private val productId: String,
    private val scope: CoroutineScope
) {

    suspend operator fun invoke() {
        try {
            val result = BillingRepository.createOrder(request)
            // 创建订单失败
            val responseCode = ResponseCode.fromCode(result.code)
            // A non-success code goes back through postResult, not postError, and the failure
            // event records the requested product id.
            if (responseCode != ResponseCode.SUCCESS) {
                AnalyticsTracker.logEvent(
                    "create_order_fail",
                    mapOf("content" to request.productId)
                )
                viewModel.postResult(result)
                return
            }
            AnalyticsTracker.logEvent("create_order_success", mapOf("content" to ""))
            //创建订单成功
            val orderInfoDto = (result.data as OrderCreateResultDto?) ?: return
            //拿到产品信息
            val selectedItem =
                viewModel.operationState.value.plans.firstOrNull { plan -> plan.productId == productId }
            // The match uses the productId argument, not request.productId. With no match, no
            // purchase is emitted and no order is stored.
            if (selectedItem == null) {
                return
            }

            LogManager.logScope(scope)
            logVerbose(
                "CreateProductOrder : ${selectedItem?.productId} <--> $productId , \n ${
                    JsonSerializer(1).toJson(selectedItem)
                }"
            )
            // Without product details the order exists on the backend, but the state keeps its
            // previous order value.
            if (selectedItem.productDetails != null) {
                val userEntity = UserDto.fromEntity(
                    UserRepository.currentUser,
                    UserStorageManager.cachedEntity
                )
                val userId = userEntity?.userId
                val backendPurchase = BackendPurchase(
                    userId,
                    orderInfoDto.orderId,
                    selectedItem?.offerIdToken,
                    selectedItem.productDetails!!
                )
                // The emit runs in a fresh Main scope rather than the given scope, so invoke does
                // not wait for it to finish.
                CoroutineScope(Dispatchers.Main).launch {
                    PurchaseEventEmitter(viewModel, backendPurchase).emit()
                }

                JsonLogger.logJson(
                    "CreateProductOrder:", JsonSerializer(1).toJson(selectedItem), "pricingPhases"
                )

                // copy keeps every other operation-state field and replaces only order.
                viewModel.operationState.value = viewModel.operationState.value.copy(
                    order = SubscriptionOrder(
                        orderInfoDto.orderId,
                        orderInfoDto.productId,
                        PricingPhase.fromSubscriptionPlan2(selectedItem).toMutableList()
                    )
                )
            }

        } catch (e: Exception) {
            AnalyticsTracker.logEvent(
                "create_order_fail",
                mapOf("content" to "e=$e, msg=${e.message}")
            )
            // 创建订单异常
            viewModel.postError(e.message.toString(), e)
        } finally {
            // This also runs after the early returns, so the loading flag is cleared on every
            // path.
            viewModel.operationState.value = viewModel.operationState.value.copy(
                isOperationLoading = false
            )
        }
    }
}
