/*
 * Maps browser visit entities from the app database into flat DTOs, one per record, copying title,
 * address, last visit time, visit count and favicon.
 */
package com.cloud.sophon.android.models.dto.parameter

import app.database.BrowserVisitsEntity

data class BrowserUrlVisitDto(
    val title: String,
    val url: String = "",
    val time: Long = 0,
    val count: Long = 0,
    val favicon: String,
) {
    companion object {
        /**
         * Arguments are positional, so they must follow the constructor's field order.
         */
        fun toBrowserUrlVisitDto(item: BrowserVisitsEntity): BrowserUrlVisitDto {
            return BrowserUrlVisitDto(
                item.title, item.websiteUrl, item.lastVisitTime, item.visitCount,
                item.favicon
            )
        }

        fun toBrowserUrlVisitDtoList(list: List<BrowserVisitsEntity>): List<BrowserUrlVisitDto> {
            return list.map { toBrowserUrlVisitDto(it) }
        }
    }
}
