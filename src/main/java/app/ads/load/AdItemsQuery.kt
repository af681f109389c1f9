/*
 * Loads the ad business config rows from the guide service, logs them at debug level and converts
 * them with AdItemDatabase.fromDatabase.
 */
package app.ads.load

import app.download.UserGuideRepository
import com.cloud.sophon.android.models.results.AdItemDatabase
import logging.AppLogger

/**
 * 广告配置
 */
suspend fun adItemsQuery(): List<AdItemDatabase> {
    val result = UserGuideRepository.getGuideService().queryBusinessConfigForAds()
    // 打印日志
    AppLogger.d("result: $result")
    return AdItemDatabase.fromDatabase(result)
}
