/*
 * Wraps four remote service calls so that callers always get a BaseResult back instead of an
 * exception. Each method gets the service from LazyServices.getService() on every call and checks
 * the response code. It then splits the outcome three ways: success with data, success without
 * data, or a server error. Thrown failures are mapped by type in a fixed catch order, with the
 * general Exception clause last so the three narrower clauses are matched first. The object has no
 * fields of its own.
 */
package app.download

import android.util.Log
import app.api.LazyServices
import app.transfer.exception.UserNotLoggedInException
import app.download.logging.RequestLogger
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.MassageListRequest
import com.cloud.sophon.android.models.requests.SendMassageRequest
import com.cloud.sophon.android.models.requests.UserThirdBindRequest
import com.cloud.sophon.android.models.results.BindResult
import com.cloud.sophon.android.models.results.MassageListDataResult
import com.cloud.sophon.android.models.results.SendMassageResult
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException

/**
 * 远程数据服务类。
 *
 * 该类负责与远程服务器相关的数据操作。
 */
object RemoteDataSource {

    /**
     * The bot info list is typed as List<*>, so its element type is unchecked and callers must
     * cast the elements themselves.
     */
    suspend fun getBotInfo(): BaseResult<List<*>> =
        try {
            // The service lookup sits inside the try, so any exception thrown while obtaining the
            // service is mapped by the same catch clauses as a failure of the call itself.
            val response = LazyServices.getService()
                .botInfo()

            // Only a code that fromCode maps to SUCCESS counts as success; any other code goes to
            // the error branch even if data is present.
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                // 如果 data 是 null，说明服务器返回了"成功但没数据"，要特殊处理
                if (response.data == null) {
                    RequestLogger.log("tasks request data = null")
                    BaseResult.errorDataNull()
                } else {
                    BaseResult.success(response.data)
                }
            } else {
                // The whole server response is passed on here, whereas every catch branch builds
                // its result without any response.
                BaseResult.error(response)
            }
        } catch (e: UserNotLoggedInException) {
            Log.e("Logger", "User not logged in exception", e)
            // Not being logged in gets its own result kind instead of the generic error, so
            // callers can tell it apart from network or server failures.
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Log.e("Logger", "Network error", e)
            // Any IOException, including its subclasses, becomes networkError; the exception is
            // only logged and is not kept in the result.
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Log.e("Logger", "No transformation found exception", e)
            // A body the client cannot convert to the expected type gets a dedicated code, because
            // this clause comes before the general Exception clause.
            BaseResult.error(
                ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION
            )
        } catch (e: Exception) {
            Log.e("Logger", "Unexpected error", e)
            // If the exception has no message, the fixed text "Unexpected error" is used, so this
            // result never carries a null message.
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }

    /**
     * Follows the same result mapping and catch order as getBotInfo, using the given request.
     */
    suspend fun getMassageList(
        request: MassageListRequest
    ): BaseResult<MassageListDataResult> =
        try {
            // The caller's request object is passed straight to the service, with no checks or
            // changes here.
            val response = LazyServices.getService()
                .getMassageList(request)

            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                // 如果 data 是 null，说明服务器返回了"成功但没数据"，要特殊处理
                if (response.data == null) {
                    RequestLogger.log("tasks request data = null")
                    BaseResult.errorDataNull()
                } else {
                    BaseResult.success(response.data)
                }
            } else {
                // As in getBotInfo, a non-success code passes the whole response on.
                BaseResult.error(response)
            }
        } catch (e: UserNotLoggedInException) {
            Log.e("Logger", "User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Log.e("Logger", "Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Log.e("Logger", "No transformation found exception", e)
            BaseResult.error(
                ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION
            )
        } catch (e: Exception) {
            Log.e("Logger", "Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }

    /**
     * Follows the same result mapping and catch order as getBotInfo, sending the given bind request.
     */
    suspend fun bindThirdParty(
        bindInfoListRequest: UserThirdBindRequest
    ): BaseResult<BindResult> =
        try {
            // The bind request goes to the service's bindInfoList call, and its data is returned
            // typed as BindResult.
            val response = LazyServices.getService()
                .bindInfoList(bindInfoListRequest)

            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                // 如果 data 是 null，说明服务器返回了"成功但没数据"，要特殊处理
                if (response.data == null) {
                    RequestLogger.log("tasks request data = null")
                    BaseResult.errorDataNull()
                } else {
                    BaseResult.success(response.data)
                }
            } else {
                BaseResult.error(response)
            }
        } catch (e: UserNotLoggedInException) {
            Log.e("Logger", "User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Log.e("Logger", "Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Log.e("Logger", "No transformation found exception", e)
            BaseResult.error(
                ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION
            )
        } catch (e: Exception) {
            Log.e("Logger", "Unexpected error", e)
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }

    /**
     * Follows the same result mapping and catch order as getBotInfo, sending the given form.
     */
    suspend fun sendMassage(
        sendMessageForm: SendMassageRequest
    ): BaseResult<SendMassageResult> =
        try {
            // The send form is passed to the service's sendMessage call as given, so any checks on
            // its contents happen outside this method.
            val response = LazyServices.getService()
                .sendMessage(sendMessageForm)

            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                // 如果 data 是 null，说明服务器返回了"成功但没数据"，要特殊处理
                if (response.data == null) {
                    RequestLogger.log("tasks request data = null")
                    BaseResult.errorDataNull()
                } else {
                    BaseResult.success(response.data)
                }
            } else {
                BaseResult.error(response)
            }
        } catch (e: UserNotLoggedInException) {
            Log.e("Logger", "User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Log.e("Logger", "Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Log.e("Logger", "No transformation found exception", e)
            BaseResult.error(
                ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION
            )
        } catch (e: Exception) {
            Log.e("Logger", "Unexpected error", e)
            // This last clause also catches exceptions thrown inside the try body itself, so
            // sendMassage never throws to its caller except for Errors, which are not Exceptions.
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
}
