/*
 * Reads the global ad switch. Only a stored value of exactly 1 enables ads, and any other value or
 * a thrown exception yields false.
 */
package app.ads.load

import app.download.UserGuideRepository
import logging.AppLogger

/**
 * 获取全局广告开关
 */
suspend fun globalAdEnabledQuery(): Boolean {
    var result = false
    try {
        val configValue = UserGuideRepository.getGuideService().queryBusinessConfigForAdStatus()
        result = configValue == 1L
    } catch (e: Exception) {
        println("Error getting global ad enabled: ${e.message}")
    }
    AppLogger.d("result: $result")
    return result
}
