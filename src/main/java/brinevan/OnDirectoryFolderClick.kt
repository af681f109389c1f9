package brinevan

import action.MainDirectoryListAction
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem

/**
 * Carries the clicked folder entry; two actions with equal items compare equal.
 */
data class OnDirectoryFolderClick(
    val item: DirectoryStackViewItem
) : MainDirectoryListAction()
