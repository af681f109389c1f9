/*
 * Fetches user and ad configuration for a business name from CloudApi and turns each outcome into
 * a BaseResult. Both functions run the same path: call the API, map the response code through
 * ResponseCode.fromCode, and return the response itself on SUCCESS or wrap it as an error
 * otherwise. Exceptions thrown during the call are matched against the catch clauses in order,
 * each mapping to its own BaseResult failure. The object holds no state, so the functions can be
 * called in any order.
 */
package app.download

import android.util.Log
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.AdConfigurationInfoRequest
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException
import app.api.CloudApi
import app.transfer.exception.UserNotLoggedInException

object BusinessConfigRepository {

    /**
     * On SUCCESS the API response goes back unchanged. Any other code returns BaseResult.error
     * built from that response, so callers still see what the server sent.
     */
    suspend fun getUserConfig(businessName: String): BaseResult<*> {
        try {
            val responseBody =
                CloudApi.get().getBusinessConfig(businessName)
            // The raw numeric code is mapped to the enum first, so SUCCESS is judged by
            // ResponseCode and not by comparing numbers here.
            val status = ResponseCode.fromCode(responseBody.code)
            if (status == ResponseCode.SUCCESS) {
                return responseBody
            } else {
                val errorMessage = "getUcUserBusinessConfig request error $responseBody"
                Log.e("Logger", errorMessage)
                return BaseResult.error<Any>(responseBody)
            }

        } catch (e: UserNotLoggedInException) {
            Log.e("Logger", "User not logged in exception", e)
            return BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            Log.e("Logger", "Network error", e)
            return BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            Log.e("Logger", "No transformation found exception", e)
            return BaseResult.Companion.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Log.e("Logger", "Unexpected error", e)
            // A null exception message falls back to fixed text, so unknownError always gets a
            // non-null string.
            return BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

    /**
     * Follows the same flow as getUserConfig, but a SUCCESS response must also carry non-null
     * data.
     */
    suspend fun getAdConfig(businessName: String): BaseResult<*> {
        try {
            val responseBody =
                CloudApi.get().getAdConfiguration(businessName)
            val status = ResponseCode.fromCode(responseBody.code)
            if (status == ResponseCode.SUCCESS) {
                // The cast targets a nullable type, so null data returns errorDataNull instead of
                // failing the cast. Data of any other type throws ClassCastException, which the
                // final catch turns into unknownError.
                val data = responseBody.data as AdConfigurationInfoRequest?
                    ?: return BaseResult.errorDataNull<Any>()
                Log.i("Logger", "data:${data.businessConfig.adConfig}");
                // The whole response is returned, not the extracted data, so callers read the ad
                // configuration from its data field.
                return responseBody
            } else {
                val errorMessage = "getUcUserBusinessConfig request error $responseBody"
                Log.e("Logger", errorMessage)
                return BaseResult.error<Any>(responseBody)
            }

        } catch (e: UserNotLoggedInException) {
            Log.e("Logger", "User not logged in exception", e)
            return BaseResult.userNotLoggedIn<Any>()
        } catch (e: IOException) {
            Log.e("Logger", "Network error", e)
            return BaseResult.networkError<Any>()
        } catch (e: NoTransformationFoundException) {
            Log.e("Logger", "No transformation found exception", e)
            return BaseResult.Companion.error<Any>(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Log.e("Logger", "Unexpected error", e)
            return BaseResult.unknownError<Any>(e.message ?: "Unexpected error")
        }
    }

}
