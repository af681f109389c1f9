/*
 * Value holder whose defaults mean not loading, logged out, no list items and no ad.
 */
package app.pdf

import com.cloud.sophon.android.android.models.intent.ListItemData

data class MainPdfModel(
    val isLoading: Boolean = false,
    val isLogin: Boolean = false,
    val listItems: List<ListItemData> = emptyList(),
    val isAdShow: Boolean = false
)
