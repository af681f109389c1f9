package lorbera

import app.util.AppUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

/**
 * Intent for a tap on one item, dispatched through LorbeRaViewModel.handleIntent.
 */
data class OnItemClick(val item: DirectoryListViewItem) : AppUtils()
