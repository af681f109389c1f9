/*
 * Builds the row model for a language picker. The companion factory maps each AppLanguage to two
 * string resource ids: one for the name shown in the current interface language, and one for the
 * name written in that language itself. It also records whether the row is the current choice.
 */
package com.cloud.sophon.android.android.models.views

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.enums.AppLanguage

/**
 * Stores resource ids rather than text, so whoever binds the row resolves them to strings at
 * display time.
 */
data class LanguageViewItem(
    val type: AppLanguage,
    val isSelected: Boolean,
    val displayNameInUserLanguageStringId: Int,
    val displayNameInTypeLanguageStringId: Int
) {
    companion object {
        /**
         * Neither when expression has an else branch, so each compiles only while it lists every
         * AppLanguage value, and adding a language forces a new branch in both. isSelected
         * defaults to false, so the caller must mark the current language explicitly. For example,
         * from(AppLanguage.FR_FR, true) yields app_language_fr_fr and app_language_fr_fr_native
         * with isSelected true.
         */
        fun from(appLanguage: AppLanguage, isSelected: Boolean = false): LanguageViewItem {
            return LanguageViewItem(
                type = appLanguage,
                isSelected = isSelected,
                displayNameInUserLanguageStringId = when (appLanguage) {
                    AppLanguage.SYSTEM -> R.string.app_language_system
                    AppLanguage.ZH_CN -> R.string.app_language_zh_cn
                    AppLanguage.ZH_HK -> R.string.app_language_zh_hk
                    AppLanguage.ZH_TW -> R.string.app_language_zh_tw
                    AppLanguage.EN_US -> R.string.app_language_en_us
                    AppLanguage.MS_MY -> R.string.app_language_ms_my
                    AppLanguage.AR_SA -> R.string.app_language_ar_sa
                    AppLanguage.ES_ES -> R.string.app_language_es_es
                    AppLanguage.PT_PT -> R.string.app_language_pt_pt
                    AppLanguage.FR_FR -> R.string.app_language_fr_fr
                    AppLanguage.IT_IT -> R.string.app_language_it_it
                    AppLanguage.TH_TH -> R.string.app_language_th_th
                    AppLanguage.DE_DE -> R.string.app_language_de_de
                    AppLanguage.JA_JP -> R.string.app_language_ja_jp
                    AppLanguage.HE_IL -> R.string.app_language_he_il
                    AppLanguage.KO_KR -> R.string.app_language_ko_kr
                },
                displayNameInTypeLanguageStringId = when (appLanguage) {
                    // Each _native id must belong to the same language as its counterpart in the
                    // first table, so that one row shows both names of a single language.
                    AppLanguage.SYSTEM -> R.string.app_language_system_native
                    AppLanguage.ZH_CN -> R.string.app_language_zh_cn_native
                    AppLanguage.ZH_HK -> R.string.app_language_zh_hk_native
                    AppLanguage.ZH_TW -> R.string.app_language_zh_tw_native
                    AppLanguage.EN_US -> R.string.app_language_en_us_native
                    AppLanguage.MS_MY -> R.string.app_language_ms_my_native
                    AppLanguage.AR_SA -> R.string.app_language_ar_sa_native
                    AppLanguage.ES_ES -> R.string.app_language_es_es_native
                    AppLanguage.PT_PT -> R.string.app_language_pt_pt_native
                    AppLanguage.FR_FR -> R.string.app_language_fr_fr_native
                    AppLanguage.IT_IT -> R.string.app_language_it_it_native
                    AppLanguage.TH_TH -> R.string.app_language_th_th_native
                    AppLanguage.DE_DE -> R.string.app_language_de_de_native
                    AppLanguage.JA_JP -> R.string.app_language_ja_jp_native
                    AppLanguage.HE_IL -> R.string.app_language_he_il_native
                    AppLanguage.KO_KR -> R.string.app_language_ko_kr_native
                }
            )
        }
    }
}
