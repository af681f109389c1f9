package lorbera

import app.util.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/**
 * Intent for a delete tap on one item, dispatched through LorbeRaViewModel.handleIntent.
 */
data class OnDeleteClick(val item: DirectoryListViewItem) : AppUtils()
