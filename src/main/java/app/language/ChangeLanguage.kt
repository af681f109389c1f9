/*
 * Event carrying the language to apply before the language screen is recreated.
 */
package app.language

import com.cloud.sophon.android.models.enums.AppLanguage

data class ChangeLanguage(
    val language: AppLanguage
)
