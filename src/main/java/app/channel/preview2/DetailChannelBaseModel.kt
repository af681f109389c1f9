/*
 * Immutable UI state for a channel detail preview screen. Every field has a default, so an empty
 * constructor gives a blank, non-loading state with no dialogs shown, and copy() produces each
 * changed state.
 */
package app.channel.preview2

import com.cloud.sophon.android.android.models.views.DirectoryAddItem
import android.app.Activity
import com.cloud.sophon.android.android.activities.channel.bean.ChannelListViewItem
import com.cloud.sophon.android.android.models.intent.PreviewListItem

data class DetailChannelBaseModel(
    val isShowTalk: Boolean = false,
    val showDialogList: List<DirectoryAddItem> = emptyList(),
    val item: PreviewListItem? =null,
    val isShowRenameFileDialog: Boolean = false,
    val renameFileDialogInitValue: String = "",
    val channelListViewItem: ChannelListViewItem? = null,
    val isLoading: Boolean = false,
    val initIndex: Int = 0,
    val currentItem: PreviewListItem? =null,
    val previewList: List<PreviewListItem> = emptyList(),
    val episodeList: List<Any> = emptyList(),
    val isEpisodeVisible: Boolean = false,
    val activity: Activity? = null,
    val isShowDeleteFileDialog: Boolean = false,
    val justDeleted: Boolean = false,
)
