/*
 * Fetches recommended channels and the short drama list from the CloudApiClient service, returning
 * each response as is when its data has a non-null list. Neither function checks the response code
 * or catches exceptions, so a failing call or cast reaches the caller.
 */
package app.download

import app.api.CloudApiClient
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.results.ChannelResult
import com.cloud.sophon.android.models.results.RecommendResult

/**
 * 频道和推荐获取器
 * 处理获取推荐频道和推荐内容的业务逻辑
 */
object ChannelRecommendFetcher {

    /**
     * 获取推荐频道列表
     *
     * @return 频道列表结果
     */
    suspend fun fetchChannels(): BaseResult<ChannelResult> {
        val result = (app.api.LazyServices.getService() as CloudApiClient).listRecommendedChannels()
        val data = result.data

        // Null data and data with a null list both end in errorDataNull.
        return if (data?.list != null) {
            result
        } else {
            BaseResult.errorDataNull()
        }
    }

    /**
     * 获取推荐内容列表
     *
     * @return 推荐内容列表结果
     */
    suspend fun fetchRecommendations(): BaseResult<RecommendResult> {
        val result = (app.api.LazyServices.getService() as CloudApiClient).getShortDramaList()
        val data = result.data

        return if (data?.list != null) {
            result
        } else {
            BaseResult.errorDataNull()
        }
    }
}
