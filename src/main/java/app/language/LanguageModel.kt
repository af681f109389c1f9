/*
 * State holding the language entries that are shown as a list.
 */
package app.language

import com.cloud.sophon.android.android.models.views.LanguageViewItem

data class LanguageModel(
    val showList: List<LanguageViewItem>
)
