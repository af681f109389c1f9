/*
 * Assigns codes 3000 to 3005 to directory operation failures and turns a stored code back into its
 * type.
 */
package com.cloud.sophon.android.models.enums

/**
 * 类说明：路径异常信息
 * @property code Long 异常信息code
 */
enum class DirectoryFactoryExceptionType(val code: Long) {
    // 未知异常
    UNKNOWN_ERROR(3000),

    // 获取内部存储目录时异常
    GET_INTERNAL_STORAGE_DIRECTORY(3001),

    // 获取外部存储目录时异常
    GET_EXTERNAL_STORAGE_DIRECTORY(3002),

    // 创建目录时异常
    CREATE_DIRECTORY(3003),

    // 删除目录时异常
    DELETE_DIRECTORY(3004),

    // 列出目录中的文件时异常
    LIST_FILES_IN_DIRECTORY(3005);

    companion object {
        /**
         * 根据异常代码获取DirectoryFactoryExceptionType枚举，未匹配时返回UNKNOWN_ERROR
         */
        fun fromCode(code: Long): DirectoryFactoryExceptionType {
            // Constants are checked in declaration order, and an unmatched code such as 2999
            // returns UNKNOWN_ERROR, the type coded 3000.
            return values().firstOrNull { it.code == code } ?: UNKNOWN_ERROR
        }
    }
}
