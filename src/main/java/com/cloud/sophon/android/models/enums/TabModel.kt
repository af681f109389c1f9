/*
 * Marks a tab as private or public, with no codes attached.
 */
package com.cloud.sophon.android.models.enums

enum class TabModel {
    // 私有
    PRIVATE,

    // 公共
    PUBLIC
}
