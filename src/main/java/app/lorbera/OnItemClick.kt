/*
 * Screen action for a tapped item; onIntent turns it into navigation.
 */
package app.lorbera

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class OnItemClick(val item: DirectoryListViewItem) : LorbeRaUiAction()
