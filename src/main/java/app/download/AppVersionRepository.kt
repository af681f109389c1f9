/*
 * Fetches version-update information from the service and wraps the outcome in a BaseResult, so
 * callers get a value instead of an exception. A success code with data is converted through
 * VersionUpdateDto.fromAppVersionInfoResult, while non-success codes, null data and caught
 * exceptions each map to one of BaseResult's error forms.
 */
package app.download

import app.api.LazyServices
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.results.dto.VersionUpdateDto
import diagnostics.RequestLogger
import app.transfer.exception.UserNotLoggedInException
import io.ktor.client.call.NoTransformationFoundException
import java.io.IOException
import logging.Logger

object AppVersionRepository {

    suspend fun getVersionUpdate(): BaseResult<VersionUpdateDto> {
        return try {
            val response = LazyServices.getService().checkAppVersion()
            // The raw code is mapped to a ResponseCode first, so only codes that map to SUCCESS
            // reach the data path.
            val resultCode = ResponseCode.fromCode(response.code)
            if (resultCode == ResponseCode.SUCCESS) {
                val result = response.data
                if (result == null){
                    RequestLogger.log("getViewHomeBannerList request data = null")
                    BaseResult.errorDataNull()
                } else {
                    BaseResult.success(VersionUpdateDto.fromAppVersionInfoResult(result))
                }
            } else {
                RequestLogger.log("getViewHomeBannerList request error $response")
                BaseResult.error(response)
            }
        } catch (e: UserNotLoggedInException) {
            Logger.e("User not logged in exception", e)
            BaseResult.userNotLoggedIn()
        } catch (e: IOException) {
            Logger.e("Network error", e)
            BaseResult.networkError()
        } catch (e: NoTransformationFoundException) {
            Logger.e("No transformation found exception", e)
            BaseResult.error(ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION)
        } catch (e: Exception) {
            Logger.e("Unexpected error", e)
            // An exception without a message still yields non-null error text.
            BaseResult.unknownError(e.message ?: "Unexpected error")
        }
    }

}
