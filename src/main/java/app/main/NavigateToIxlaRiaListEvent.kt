package app.main

import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem

/**
 * 导航到分享接收列表 Activity。
 */
data class NavigateToIxlaRiaListEvent(
    val item: IxlaRiaIntentItem
) : NavigationEvent()
