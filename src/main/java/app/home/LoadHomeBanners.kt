/*
 * Fetches the home banners and, on a SUCCESS response, replaces the home view model's bannerList.
 * Other response codes go to postResult, and thrown exceptions go to postError.
 */
package app.home

import app.download.HomeBannerFetcher
import com.cloud.sophon.android.android.models.views.BannerItem
import com.cloud.sophon.android.models.enums.ResponseCode

class LoadHomeBanners(
    private val viewModel: HomeViewModel
) {
    suspend fun execute() {
        try {
            val bannerBaseResult = HomeBannerFetcher.loadHomeBanners()
            val responseCode = ResponseCode.fromCode(bannerBaseResult.code)
            if (responseCode == ResponseCode.SUCCESS) {
                val bannerList = bannerBaseResult.data?.let {
                    BannerItem.fromHomeBannerItemDto(it).toMutableList()
                }
                // A SUCCESS with null data leaves the banner list as it was and returns without
                // posting a result.
                if (bannerList != null) {
                    viewModel.mutableState.value = viewModel.mutableState.value.copy(
                        bannerList = bannerList
                    )
                }
                return
            }
            viewModel.postResult(bannerBaseResult)
        } catch (exception: Exception) {
            // A null exception message is passed on as an empty string.
            viewModel.postError(exception.message.orEmpty(), exception)
        }
    }
}
