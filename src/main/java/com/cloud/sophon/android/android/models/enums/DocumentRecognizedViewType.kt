/*
 * Separates the normal screen of this view from its add screen.
 */
package com.cloud.sophon.android.android.models.enums

enum class DocumentRecognizedViewType {
    NORMAL,                 // 普通界面
    ADD                     // 添加界面
}
