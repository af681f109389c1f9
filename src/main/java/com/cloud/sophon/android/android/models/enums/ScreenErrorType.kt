package com.cloud.sophon.android.android.models.enums

/**
 * NONE is the only non-error state, and the rest say why content is missing.
 */
enum class ScreenErrorType {
    NONE,           // 正常，无错误
    NOT_LOGGED_IN,  // 未登录
    LOAD_FAILED,    // 加载失败
    DIRECTORY_EMPTY_LIST, //文件夹、文件等数据为空
    NO_RECORD,      // 暂无记录
    NO_CONTENT,     // 暂无内容
    FILE_NOT_FOUND  // 文件不存在

}
