/*
 * Loads the affiliate business config, logs it at debug level and converts it with
 * AffiliateDatabase.fromSelectAffiliateConfig, whose result may be null.
 */
package app.ads.load

import app.download.UserGuideRepository
import com.cloud.sophon.android.models.results.AffiliateDatabase
import logging.AppLogger

suspend fun fetchAffiliateConfig(): AffiliateDatabase? {
    val result = UserGuideRepository.getGuideService().queryBusinessConfigForAffiliate()
    AppLogger.d("result: $result")
    return AffiliateDatabase.fromSelectAffiliateConfig(result)
}
