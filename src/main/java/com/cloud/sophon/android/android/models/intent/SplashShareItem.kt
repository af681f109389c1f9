/*
 * Holds a share id and password, either of which may be null, and copies both unchanged into a
 * LoginSelectIntentItem or a MainIntentItem.
 */
package com.cloud.sophon.android.android.models.intent

data class SplashShareItem(
    val shareId: String?, // 分享id
    val password: String? // 密码
) {
    // 转换至LoginSelectIntentItem
    fun toLoginSelectIntentItem(): LoginSelectIntentItem = LoginSelectIntentItem(shareId, password)

    // 转换至MainIntentItem
    fun toMainIntentItem(): MainIntentItem = MainIntentItem(shareId, password)
}
