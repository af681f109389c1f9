package app.browser.search

import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import app.util.AppUtils

/**
 * 更新当前浏览器意图类型。
 */
data class UpdateBrowserIntentType(
    val type: BrowserIntentType
) : AppUtils()
