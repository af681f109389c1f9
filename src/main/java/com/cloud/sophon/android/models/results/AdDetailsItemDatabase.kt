/*
 * Converts SelectAdSceneFull database rows into AdDetailsItemDatabase values, copying each column
 * unchanged. Only the list converter is public. It maps every row through the private single-row
 * converter, so the output has the same order and length as the input. Scene fields are non-null,
 * while position, platform and unit fields are nullable and pass through as null.
 */
package com.cloud.sophon.android.models.results

import app.database.SelectAdSceneFull

/**
 * Flags such as sceneEnabled and positionEnabled stay Long, as read from the row, rather than
 * being turned into Boolean.
 */
data class AdDetailsItemDatabase(
    val sceneId: Long,
    val scene: String,
    val sceneEnabled: Long,
    val interval_minutes: Long?,
    val interval_seconds: Long?,
    val max_daily_show: Long?,
    val first_show_delay_min: Long?,
    val positionId: Long?,
    val positionName: String?,
    val positionEnabled: Long?,
    val platform: String?,
    val unitId: String?,
    val adType: String?,
    val priority: Long?
) {
    companion object {
        private fun fromSelectAdSceneFull(selectAdSceneFull: SelectAdSceneFull): AdDetailsItemDatabase {
            return AdDetailsItemDatabase(
                sceneId = selectAdSceneFull.sceneId,
                scene = selectAdSceneFull.scene,
                sceneEnabled = selectAdSceneFull.sceneEnabled,
                interval_minutes = selectAdSceneFull.intervalMinutes,
                interval_seconds = selectAdSceneFull.intervalSeconds,
                max_daily_show = selectAdSceneFull.maxDailyShow,
                first_show_delay_min = selectAdSceneFull.firstShowDelayMin,
                positionId = selectAdSceneFull.positionId,
                positionName = selectAdSceneFull.positionName,
                positionEnabled = selectAdSceneFull.positionEnabled,
                platform = selectAdSceneFull.platform,
                unitId = selectAdSceneFull.unitId,
                adType = selectAdSceneFull.adType,
                priority = selectAdSceneFull.priority,
            )
        }

        /**
         * An empty input list yields an empty list.
         */
        fun fromSelectAdSceneFulls(selectAdSceneFulls: List<SelectAdSceneFull>): List<AdDetailsItemDatabase> {
            return selectAdSceneFulls.map { fromSelectAdSceneFull(it) }
        }
    }
}
