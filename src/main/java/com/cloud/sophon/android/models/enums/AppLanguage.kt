package com.cloud.sophon.android.models.enums

/**
 * 多语言支持
 */
enum class AppLanguage(val language: String, val country: String) {
    // 跟随系统
    SYSTEM("", ""),


    // 中国大陆简体中文
    ZH_CN("zh", "CN"),

    // 中国香港繁体中文
    ZH_HK("zh", "HK"),

    // 中国台湾繁体中文
    ZH_TW("zh", "TW"),

    // 英语（美国）
    EN_US("en", "US"),

    // 马来语（马来西亚）
    MS_MY("ms", "MY"),

    // 阿拉伯语（沙特阿拉伯）
    AR_SA("ar", "SA"),


    // 西班牙语（西班牙）
    ES_ES("es", "ES"),

    // 葡萄牙语（葡萄牙的葡萄牙语变体）
    PT_PT("pt", "PT"),

    // 法语（法国）
    FR_FR("fr", "FR"),

    // 意大利语（意大利）
    IT_IT("it", "IT"),

    // 泰语（泰国）
    TH_TH("th", "TH"),


    // 德语（德国）
    DE_DE("de", "DE"),

    // 日语（日本）
    JA_JP("ja", "JP"),

    // 希伯来语（以色列）
    HE_IL("he", "IL"),

    // 韩语（韩国）
    KO_KR("ko", "KR");


    // 获取语言代码，如"zh-CN"
    fun getCode(): String {
        // SYSTEM has both parts empty, so it yields "" rather than "-"; every other entry joins
        // with a hyphen, e.g. ZH_CN gives "zh-CN".
        return if (language.isEmpty() && country.isEmpty()) "" else "$language-$country"
    }

    /** The language code (getCode()) as a property, e.g. "zh-CN". */
    @get:JvmName("codeValue")
    val code: String get() = getCode()

    companion object {
        // 根据代码获取语言枚举
        fun fromCode(code: String): AppLanguage {
            entries.forEach { language ->
                if (language.getCode() == code) {
                    return language
                }
            }
            // Matching is exact and case-sensitive; any unknown code, such as "zh_CN" or "zh-cn",
            // falls back to SYSTEM.
            return SYSTEM
        }

        /**
         * 获取所有支持语言的列表，用于UI展示
         * 包括"跟随系统"和按code排序的其他语言
         */
        fun getSupportedLanguages(): List<AppLanguage> {
            // SYSTEM always stays first; the rest sort by code string, so "ar-SA" comes before
            // "de-DE".
            return listOf(SYSTEM) + entries.filter { it != SYSTEM }.sortedBy { it.getCode() }
        }
    }
}
