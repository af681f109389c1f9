/*
 * Maps stored theme code strings to the three theme modes, using SYSTEM whenever a code is not
 * recognised.
 */
package com.cloud.sophon.android.models.enums

/**
 * 应用主题模式
 */
enum class AppTheme(val code: String) {
    // 跟随系统
    SYSTEM("system"),

    // 浅色模式
    LIGHT("light"),

    // 深色模式
    DARK("dark");

    companion object {
        /**
         * 根据代码获取主题枚举
         */
        fun fromCode(code: String): AppTheme {
            // Matching is exact and case-sensitive, so "Dark" or an unknown string yields SYSTEM.
            return when (code) {
                "light" -> LIGHT
                "dark" -> DARK
                else -> SYSTEM
            }
        }

        /**
         * 获取所有支持的主题列表，用于UI展示
         */
        fun getSupportedThemes(): List<AppTheme> {
            return values().toList()
        }
    }
}
