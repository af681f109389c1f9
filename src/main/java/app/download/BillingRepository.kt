/*
 * Wraps four billing calls to the remote service (order creation, product listing, purchase
 * verification and billing portal lookup) so that each returns a BaseResult instead of passing
 * exceptions on. Each method gets the service from LazyServices and maps the raw response code
 * with ResponseCode.fromCode. On SUCCESS it converts the payload to a result DTO; any other code
 * is logged through RequestLogger and passed to BaseResult.error. Exceptions are matched in a
 * fixed order, turned into specific failure results and logged through CoroutineDispatchers. The
 * object holds no state, so its calls need no particular order.
 */
package app.download

import app.api.LazyServices
import app.download.logging.CoroutineDispatchers
import app.download.reporting.RequestLogger
import app.transfer.exception.UserNotLoggedInException
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ProductPlatformType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.OrderCreateRequestDto
import com.cloud.sophon.android.models.requests.dto.VerifyPurchaseDto
import com.cloud.sophon.android.models.results.dto.BillingPortalResultDto
import com.cloud.sophon.android.models.results.dto.OrderCreateResultDto
import com.cloud.sophon.android.models.results.dto.ProductListResultDto
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException

/**
 * Stateless singleton; every method is suspend and must be called from a coroutine.
 */
object BillingRepository {

    /**
     * Creates an order
     */
    suspend fun createOrder(orderCreateDto: OrderCreateRequestDto): BaseResult<OrderCreateResultDto> =
        try {
            // The conversion runs inside the try, so a failure while building the request also
            // ends in one of the catch results.
            val orderCreateRequest =
                orderCreateDto.toOrderCreateRequest()
            val baseResult =
                LazyServices.getService().createOrder(orderCreateRequest)
            // Any code that does not map to SUCCESS falls to the else branch, which hands the
            // whole response to BaseResult.error so its code reaches the caller.
            when (ResponseCode.fromCode(baseResult.code)) {
                ResponseCode.SUCCESS -> {
                    val data = baseResult.data
                    // A SUCCESS response can still lack a payload; that case becomes errorDataNull
                    // instead of reaching the converter.
                    if (data == null) {
                        RequestLogger.logError("getRecentList request data = null")
                        BaseResult.errorDataNull()
                    } else {
                        BaseResult.success(OrderCreateResultDto.fromOrderCreateResult(data))
                    }
                }

                else -> {
                    RequestLogger.logError("getRecentList request error $baseResult")
                    BaseResult.error(baseResult)
                }
            }
        } catch (e: UserNotLoggedInException) {
            // Catch clauses are tried top to bottom, so the specific types must stay above the
            // Exception clause; putting Exception first would make them unreachable and turn every
            // failure into unknownError.
            CoroutineDispatchers.logError("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            CoroutineDispatchers.logError("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            CoroutineDispatchers.logError("No transformation found exception", e)
            // Ktor throws NoTransformationFoundException when a response body cannot be converted
            // to the expected type, so this case gets its own response code.
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            CoroutineDispatchers.logError("Unexpected error", e)
            // When the exception has no message, the fixed fallback text is used, so unknownError
            // always receives a non-null string.
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }

    /**
     * Gets the list of available products for given platform type
     */
    suspend fun getProductList(platformType: ProductPlatformType): BaseResult<List<ProductListResultDto>> =
        try {
            // Same flow as createOrder, except the platform type goes straight to the service with
            // no request conversion.
            val baseResult =
                LazyServices.getService().fetchProductList(platformType)
            when (ResponseCode.fromCode(baseResult.code)) {
                ResponseCode.SUCCESS -> {
                    val data = baseResult.data
                    if (data == null) {
                        RequestLogger.logError("getRecentList request data = null")
                        BaseResult.errorDataNull()
                    } else {
                        BaseResult.success(ProductListResultDto.fromProductListResult(data))
                    }
                }

                else -> {
                    RequestLogger.logError("getRecentList request error $baseResult")
                    BaseResult.error(baseResult)
                }
            }
        } catch (e: UserNotLoggedInException) {
            CoroutineDispatchers.logError("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            CoroutineDispatchers.logError("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            CoroutineDispatchers.logError("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            CoroutineDispatchers.logError("Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }

    /**
     * Sends the purchase to the server for verification
     */
    suspend fun verifyPurchase(dto: VerifyPurchaseDto): BaseResult<*> = try {
        val request = dto.toOrderCallBackRequest()
        val baseResult =
            LazyServices.getService().orderCallback(request)
        // Unlike the other methods, the SUCCESS branch returns the service response itself without
        // checking or converting its data, so the return type is BaseResult<*>.
        when (ResponseCode.fromCode(baseResult.code)) {
            ResponseCode.SUCCESS -> {
                // The review manager is marked only after the server reports SUCCESS, so failed or
                // thrown verifications leave it untouched.
                InAppReviewManager.markSubscribedMonthly()
                baseResult
            }

            else -> {
                RequestLogger.logError("getRecentList request error $baseResult")
                BaseResult.error(baseResult)
            }
        }
    } catch (e: UserNotLoggedInException) {
        CoroutineDispatchers.logError("User not logged in exception", e)
        // The star return type gives the compiler nothing to infer from, so each failure factory
        // gets an explicit Any type argument.
        BaseResult.userNotLoggedIn<Any>()
    } catch (e: IOException) {
        CoroutineDispatchers.logError("Network error", e)
        BaseResult.networkError<Any>()
    } catch (e: NoTransformationFoundException) {
        CoroutineDispatchers.logError("No transformation found exception", e)
        BaseResult.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
    } catch (e: Exception) {
        CoroutineDispatchers.logError("Unexpected error", e)
        BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
    }

    /**
     * Gets the billing portal
     */
    suspend fun getBillingPortal(): BaseResult<BillingPortalResultDto> =
        try {
            // Takes no input; the service call is the first step that can throw.
            val baseResult =
                LazyServices.getService().billingPortal()
            when (ResponseCode.fromCode(baseResult.code)) {
                ResponseCode.SUCCESS -> {
                    val data = baseResult.data
                    if (data == null) {
                        RequestLogger.logError("getRecentList request data = null")
                        BaseResult.errorDataNull()
                    } else {
                        BaseResult.success(BillingPortalResultDto.fromBillingPortalResult(data))
                    }
                }

                else -> {
                    RequestLogger.logError("getRecentList request error $baseResult")
                    BaseResult.error(baseResult)
                }
            }
        } catch (e: UserNotLoggedInException) {
            CoroutineDispatchers.logError("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            CoroutineDispatchers.logError("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            CoroutineDispatchers.logError("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            CoroutineDispatchers.logError("Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
}
