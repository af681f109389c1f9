/*
 * Guide page record built from a GuidePageEntity by copying its three fields unchanged.
 */
package com.cloud.sophon.android.models.results

import app.database.GuidePageEntity

data class GuidePageDatabase(
    val imageUrl: String,
    val name: String,
    val title: String
) {
    companion object {
        /**
         * Fields are passed by position, so their order must match the constructor's parameter
         * order.
         */
        fun fromGuidePageEntity(entity: GuidePageEntity): GuidePageDatabase {
            return GuidePageDatabase(
                entity.imageUrl,
                entity.name,
                entity.title
            )
        }
    }
}
