/*
 * An immutable snapshot of the themes on offer and the selected one, which may be null.
 */
package app.callbacks

import com.cloud.sophon.android.models.enums.AppTheme

data class ThemeModel(
    val supportedThemes: List<AppTheme>,
    val selectedTheme: AppTheme?
)
