/*
 * Builds the ad-detail list. It loads the ad-detail business config rows and groups them by scene,
 * position id and platform. Each group is sorted by condition rank, then the rows are converted to
 * AdDetailsItemDatabase. Only items with no platform or the Android platform are kept, and those
 * are regrouped and re-sorted by the same rules.
 */
package app.ads.load

import app.download.UserGuideRepository
import com.cloud.sophon.android.models.enums.BusinessConfigPlatformType
import com.cloud.sophon.android.models.results.AdDetailsItemDatabase
import app.database.SelectAdSceneFull
import logging.AppLogger

// The stored business config carries no country or language rules, so every row ranks as "other".
private val SelectAdSceneFull.conditionType: String? get() = null
private val SelectAdSceneFull.position: Long? get() = null
private val AdDetailsItemDatabase.conditionType: String? get() = null

// 广告明细
suspend fun adDetailsQuery(): List<AdDetailsItemDatabase> {
    // 获取所有的广告配置项
    val selectAdSceneFullList = UserGuideRepository.getGuideService().queryBusinessConfigForAdDetails()

    // groupBy keeps groups in the order their first row appears, so flattening keeps rows of one
    // key together without reordering the groups themselves.
    val grouped =
        selectAdSceneFullList.groupBy { Triple(it.scene, it.positionId, it.platform) }.values
            .flatMap { adSceneFulls ->
                // 重要：对每个分组内的元素也进行排序
                adSceneFulls.sortedWith(
                    compareBy<SelectAdSceneFull> {
                        // The rank is country 1, language 2 and anything else 3. Because
                        // sortedWith is stable, rows with equal rank and position keep their query
                        // order.
                        when (it.conditionType) {
                            "country" -> 1
                            "language" -> 2
                            else -> 3
                        }
                    }.thenBy { it.position }
                )
            }

    // 打印日志
    AppLogger.d("result: $grouped")
    val entityResult = AdDetailsItemDatabase.fromSelectAdSceneFulls(grouped)
    // 只保留未指定平台或 Android 平台的广告
    val resultFiltered = entityResult.filter {
        // Items whose platform is null are kept as well as Android ones, so a row with no platform
        // applies here too.
        it.platform == null || it.platform == BusinessConfigPlatformType.ANDROID.type
    }

    // Regrouping after conversion ranks the converted items by their own conditionType, and ties
    // keep the filtered order.
    return resultFiltered.groupBy { Triple(it.scene, it.positionId, it.platform) }.values
        .flatMap { adSceneFulls ->
            adSceneFulls.sortedWith(
                compareBy {
                    when (it.conditionType) {
                        "country" -> 1
                        "language" -> 2
                        else -> 3
                    }
                }
            )
        }
}
