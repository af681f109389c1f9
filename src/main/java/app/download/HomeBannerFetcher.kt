/*
 * Requests home banner configuration from the service and wraps the outcome in a BaseResult. Both
 * methods send a request with a single config/screen pair through RequestScope.execute. A success
 * code with data is mapped to a DTO. A success with null data, or any other code, is logged and
 * returned as an error result.
 */
package app.download

import app.api.LazyServices
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.server.ServerConfigName
import com.cloud.sophon.android.models.enums.server.ServerScreenName
import com.cloud.sophon.android.models.requests.HomeBannerListRequest
import com.cloud.sophon.android.models.results.dto.HomeBannerItemDto
import com.cloud.sophon.android.models.results.dto.ViewConfigDto
import request.RequestScope
import util.RequestLogger

object HomeBannerFetcher {
    suspend fun loadViewConfig(): BaseResult<ViewConfigDto> {
        // Exceptions thrown by the request are logged and turned into error results by RequestScope.
        return RequestScope.execute {
            // The request carries one config: the AFFILIATE_CENTER config for the MY_PROFILE
            // screen.
            val response = LazyServices.getService().getHomeBannerList(
                request = HomeBannerListRequest(
                    configs = listOf(
                        HomeBannerListRequest.Config(
                            configName = ServerConfigName.AFFILIATE_CENTER.configName,
                            screenName = ServerScreenName.MY_PROFILE.screenName
                        )
                    )
                )
            )

            // Only a code that maps to SUCCESS reaches data handling; every other code is logged
            // and wrapped by BaseResult.error.
            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                val data = response.data
                if (data == null) {
                    RequestLogger.logError("getViewHomeBannerList request data = null")
                    // A bare return exits loadViewConfig itself rather than just the lambda, which
                    // Kotlin permits only for inline lambdas.
                    return BaseResult.errorDataNull()
                }
                return BaseResult.success(ViewConfigDto.fromListHomeBannerListItemResult(data))
            } else {
                RequestLogger.logError("getViewHomeBannerList request error $response")
                return BaseResult.error(response)
            }
        }
    }

    /**
     * Same flow as loadViewConfig, but it asks for the BANNER config of the HOME screen and maps
     * the data to a list of banner items.
     */
    suspend fun loadHomeBanners(): BaseResult<List<HomeBannerItemDto>> {
        return RequestScope.execute {
            val response = LazyServices.getService().getHomeBannerList(
                request = HomeBannerListRequest(
                    configs = listOf(
                        HomeBannerListRequest.Config(
                            configName = ServerConfigName.BANNER.configName,
                            screenName = ServerScreenName.HOME.screenName
                        )
                    )
                )
            )

            if (ResponseCode.fromCode(response.code) == ResponseCode.SUCCESS) {
                val data = response.data
                if (data == null) {
                    RequestLogger.logError("getViewHomeBannerList request data = null")
                    return BaseResult.errorDataNull()
                }
                // Reached only with a SUCCESS code and non-null data; HomeBannerItemDto builds the
                // list.
                return BaseResult.success(HomeBannerItemDto.fromListHomeBannerListItemResult(data))
            } else {
                RequestLogger.logError("getViewHomeBannerList request error $response")
                return BaseResult.error(response)
            }
        }
    }
}
