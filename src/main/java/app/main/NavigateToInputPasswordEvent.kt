package app.main

import com.cloud.sophon.android.android.models.intent.ShareInputPwdIntentItem

/**
 * 导航到输入密码 Activity。
 */
data class NavigateToInputPasswordEvent(val item: ShareInputPwdIntentItem) : NavigationEvent()
