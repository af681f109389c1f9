package com.cloud.sophon.android.models.enums

/**
 * 解压缩错误类型枚举
 * @property code Long 错误代码
 */
enum class DecompressErrorType(val code: Long) {
    // 无错误
    NONE(0),
    // 密码保护需要
    PASSWORD_REQUIRED(1),
    // 密码不正确
    PASSWORD_INCORRECT(2),
    // 压缩文件损坏
    FILE_CORRUPTED(3),
    // 不支持的压缩格式
    UNSUPPORTED_TYPE(4),
    // 未知错误
    UNKNOWN(-1)
}
