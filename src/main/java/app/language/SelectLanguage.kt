/*
 * Wraps one language list item as a selection event value.
 */
package app.language

import com.cloud.sophon.android.android.models.views.LanguageViewItem

internal data class SelectLanguage(
    val item: LanguageViewItem
)
