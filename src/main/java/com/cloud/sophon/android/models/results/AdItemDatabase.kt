/*
 * Holds one ad scene's display settings built from database entities. Callers use the public list
 * mapper, which runs the private single-entity mapper over each entity.
 */
package com.cloud.sophon.android.models.results

import app.database.AdSceneEntity

data class AdItemDatabase(
    val scene: String,
    val enabled: Boolean,
    val intervalMinutes: Long? = null,
    val intervalSeconds: Long? = null,
    val maxDailyShow: Long? = null,
    val firstShowDelayMinutes: Long? = null
) {
    companion object {
        private fun fromDatabase(adItem: AdSceneEntity): AdItemDatabase {
            // Timing and limit fields are copied as given, nulls included; only enabled is
            // converted, through longToBoolean.
            return AdItemDatabase(
                scene = adItem.scene,
                enabled = longToBoolean(adItem.enabled),
                intervalMinutes = adItem.intervalMinutes,
                intervalSeconds = adItem.intervalSeconds,
                maxDailyShow = adItem.maxDailyShow,
                firstShowDelayMinutes = adItem.firstShowDelayMin
            )
        }

        /**
         * Output keeps input order and size; an empty list gives an empty list.
         */
        fun fromDatabase(adItems: List<AdSceneEntity>): List<AdItemDatabase> {
            return adItems.map { fromDatabase(it) }
        }
    }
}
