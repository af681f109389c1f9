package com.cloud.sophon.android.models.enums

/**
 * 下载错误类型枚举
 * @property code Long 错误代码
 */
enum class DownloadErrorType(val code: Long) {
    // 未知错误
    UNKNOWN_ERROR(-1),
    // 网络错误
    NETWORK_ERROR(0),
    // 认证错误
    AUTHENTICATION_ERROR(1),
    // 文件未找到
    FILE_NOT_FOUND(2),
    // 存储空间不足
    INSUFFICIENT_STORAGE(3),
    // MD5校验错误
    MD5_VERIFICATION_ERROR(4),
    // 未找到本地下载记录
    LOCAL_RECORD_NOT_FOUND(5),
    // 获取下载会话失败
    GET_DOWNLOAD_SESSION_ERROR(6),
    // 用户未登录
    UN_LOGIN(7),
    // 下载链接为空
    DOWNLOAD_SESSION_ERROR(8);

    companion object {
        /**
         * 根据错误代码获取DownloadErrorType枚举，未匹配时返回UNKNOWN_ERROR
         */
        fun fromCode(code: Long): DownloadErrorType {
            // Unmatched codes map to UNKNOWN_ERROR (-1). Here 0 means NETWORK_ERROR, not "no
            // error", so a zero code must not be read as success.
            return values().firstOrNull { it.code == code } ?: UNKNOWN_ERROR
        }
    }
}
