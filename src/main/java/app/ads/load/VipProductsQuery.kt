/*
 * Loads the VIP business config from the guide service, logs it at debug level and converts it
 * into one VipProductDatabase with fromSelectVipProductsByProviders.
 */
package app.ads.load

import app.download.UserGuideRepository
import com.cloud.sophon.android.models.results.VipProductDatabase
import logging.AppLogger

/**
 * 获取VIP商品列表
 */
suspend fun vipProductsQuery(): VipProductDatabase {
    val result = UserGuideRepository.getGuideService().queryBusinessConfigForVip()

    // 打印日志
    AppLogger.d("result: $result")

    return VipProductDatabase.fromSelectVipProductsByProviders(result)
}
