package com.cloud.sophon.android.android.models.enums

/**
 * These are the kinds of browser intent handled. Each constant's meaning is noted beside it.
 */
enum class BrowserIntentType {
    DATA,           // 网页链接或检索内容
    NO_DATA,        // 无数据
    RESULT,         // 网页返回结果
    NEW_TAB,        // 新建标签页
    TOP_TASK        // 显示顶层任务
}
