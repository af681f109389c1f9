package com.cloud.sophon.android.models.enums

/**
 * 举报类型枚举
 *
 * @property type 举报类型代码
 */
enum class ServerReportType(val type: Int) {
    /**
     * fromType also falls back to this value, so an unknown code looks the same as code 0.
     */
    UNSPECIFIED(0),
    PORNOGRAPHY(1),
    VIOLENCE(2),
    DEFAMATION(3),
    SPAM(4),
    COPYRIGHT_INFRINGEMENT(5),
    MISLEADING(6),
    RACIAL_HATRED(7),
    OTHER(8);

    companion object {
        /**
         * 根据举报类型代码获取对应的枚举值
         * @param type 举报类型代码
         * @return 对应的枚举值，如果找不到则返回 UNSPECIFIED
         */
        fun fromType(type: Int): ServerReportType =
            values().find { it.type == type } ?: UNSPECIFIED
    }
}
