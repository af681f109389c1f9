/*
 * Describes one browser tab for the view layer and builds tabs from BrowserHistoryDto records. The
 * single-item converter copies the record's fields and maps its incognito flag to a TabModel. The
 * list overload applies that converter to each element in order.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.dto.parameter.BrowserHistoryDto
import com.cloud.sophon.android.models.enums.TabModel

data class BrowserTabItem(
    val stringId: String,
    var isSelected: Boolean = false,

    val iconRes: Int = R.drawable.ic_login_top_01,
    val screenShot: String = "",

    val favicon: String = "",

    val type: TabModel = TabModel.PUBLIC,
    val title: String = "",
    val url: String = ""
) {
    companion object {
        fun fromBrowserTabDto(dto: BrowserHistoryDto): BrowserTabItem {
            return BrowserTabItem(
                stringId = dto.stringId,
                type = if (dto.isIncognito) TabModel.PRIVATE else TabModel.PUBLIC,
                title = dto.title,
                url = dto.url,
                screenShot = dto.screenShot,
                favicon = dto.favicon,
            )
        }

        fun fromBrowserTabDto(list: List<BrowserHistoryDto>): List<BrowserTabItem> {
            return list.map { fromBrowserTabDto(it) }
        }
    }
}
