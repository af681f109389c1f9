/*
 * Screen action holding one list item; Effect.PopupAction creates it.
 */
package app.lorbera

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnDeleteClick(val item: DirectoryListViewItem) : LorbeRaUiAction()
