package com.cloud.sophon.android.models.enums

/**
 * 文件夹类型的枚举
 * @property type String 类型
 */
enum class DirectoryItemType(val type: String) {

    /* 目录 */
    DIRECTORY("dir"),

    /* 文件 */
    FILE("file");

    companion object {
        fun fromType(type: String): DirectoryItemType {
            // Only the exact string "dir" gives DIRECTORY; "", "DIR" or any unknown type counts as
            // FILE.
            return values().firstOrNull { it.type == type } ?: FILE
        }

        /**
         * 根据类型判断是否为目录类型
         * 
         * @param type 类型字符串
         * @return 是否为目录类型
         */
        fun isDirectory(type: String): Boolean {
            // So this is true only for "dir".
            val directoryItemType = fromType(type)
            return directoryItemType == DIRECTORY
        }
    }
}
