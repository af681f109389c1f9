/*
 * Requests business config on the IO dispatcher. Only when the response code maps to SUCCESS does
 * it fetch the new-user, old-user and retain guides and log each one as JSON. The new-user and
 * old-user guides then have their videos prefetched when any page is not yet cached. A non-success
 * code or any exception only produces a log line. Nothing is returned or rethrown.
 */
package app.ads

import app.log.JsonLogger
import app.ads.load.businessConfigSaver
import app.ads.load.fetchNewUserGuide
import app.ads.load.fetchOldUserGuide
import app.ads.load.fetchRetainGuide
import app.ads4.GuideVideoCache
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.BusinessConfigDto
import com.cloud.sophon.android.models.results.UserGuidePageDatabase
import json.JsonSerializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogTag

/**
 * 业务配置加载器
 *
 * 从服务器加载业务配置并预加载相关资源
 */
class BusinessConfigLoader {
    /**
     * 加载业务配置
     */
    suspend fun load() {
        try {
            val requestDto = BusinessConfigDto()

            val o = withContext(Dispatchers.IO) { businessConfigSaver(requestDto) }
            // This is an unchecked cast. A result that is not a BaseResult throws
            // ClassCastException here, and the catch below handles it.
            val data = o as BaseResult<UserGuidePageDatabase?>
            if (ResponseCode.fromCode(data.code) == ResponseCode.SUCCESS) {

                val json = JsonSerializer(1).toJson(data)
                JsonLogger.log("getBusinessConfig", json, "ResponseUtil")


                // The two guide fetches run one after the other, each on IO. The old-user fetch
                // starts only after the new-user fetch returns.
                val resultNew = withContext(Dispatchers.IO) { fetchNewUserGuide() }
                val resultOld = withContext(Dispatchers.IO) { fetchOldUserGuide() }
                JsonLogger.log("getBusinessConfig", JsonSerializer(1).toJson(resultNew), "newUser")
                JsonLogger.log("getBusinessConfig", JsonSerializer(1).toJson(resultOld), "oldUser")

                // The retain guide is fetched only to be logged. It is never checked against the
                // cache or prefetched.
                JsonLogger.log("getBusinessConfig", JsonSerializer(1).toJson(withContext(Dispatchers.IO) { fetchRetainGuide() }), "retain")

                // 预缓存新用户引导页资源
                if (resultNew != null) {
                    // all is true for an empty guidePages list, so an empty guide never
                    // prefetches. With three pages and one uncached imageUrl, all is false and the
                    // whole result is handed to prefetchGuideVideos.
                    val allNewUserCached = resultNew.guidePages.all { GuideVideoCache.isCached(it.imageUrl) }
                    if (!allNewUserCached) {
                        GuideVideoCache.prefetchGuideVideos(resultNew)
                    }
                }
                // 预缓存老用户引导页资源
                if (resultOld != null) {
                    val allOldUserCached = resultOld.guidePages.all {  GuideVideoCache.isCached(it.imageUrl) }
                    if (!allOldUserCached) {
                        GuideVideoCache.prefetchGuideVideos(resultOld)
                    }
                }
            } else {
                LogTag.logTagFor(JsonLogger)
                "getBusinessConfig : " + data.code + "  " + data.msg
            }
        } catch (e: Exception) {
            LogTag.logTagFor(JsonLogger)
            // Only the exception message goes to the log, not the stack trace.
            JsonLogger.log("getBusinessConfig", "getBusinessConfig : " + e.message, "ResponseUtil")
        }
    }
}
