package com.cloud.sophon.android.android.models.views

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.intent.BrowserSearchIntentItem
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem

/**
 * @func : 固定搜索项实体类
 * @param title: 固定搜索项标题
 * @param url: 固定搜索项的 url
 * @param id: id
 * @param isEnable: 固定搜索项是否可用
 * @param image: 图片
 * @param imageRes: 图片资源 id
 */
@Keep
data class FixedSearchItem(
    val title : String,
    val url : String,
    val id : String,
    val isEnable : Boolean = true,
    val image : String,
    @DrawableRes
    val imageRes : Int = 0
) {

    /**
     * Both converters always set BrowserIntentType.DATA and copy only title and url, so id,
     * isEnable, image and imageRes are dropped. A disabled item still converts, so callers must
     * check isEnable first.
     */
    companion object {

        // 将固定搜索项转换为 BrowserSearchIntentItem
        fun toBrowserIntentItem(item : FixedSearchItem) : BrowserSearchIntentItem = BrowserSearchIntentItem(
            title = item.title,
            url = item.url,
            type = BrowserIntentType.DATA
        )

        // 将固定搜索项转换为 BrowserWebIntentItem
        fun toBrowserWebIntentItem(item: FixedSearchItem) : BrowserWebIntentItem = BrowserWebIntentItem(
            title = item.title,
            url = item.url,
            type = BrowserIntentType.DATA
        )
    }
}
