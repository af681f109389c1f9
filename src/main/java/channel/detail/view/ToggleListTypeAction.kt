/*
 * Both click handlers branch on the DetailChannelModel state, which is read when the click
 * happens. The join handler joins the channel when the file-save mode is off and sends the save
 * intent otherwise. The toggle handler switches the directory between list and grid views.
 */
package channel.detail.view

import androidx.compose.runtime.State
import app.channel.detail.DetailChannelModel
import app.channel.detail.DirectoryViewModel
import app.channel.detail.JoinSaveFile
import app.channel.detail.SetMainDirectoryListType
import com.cloud.sophon.android.models.enums.MainDirectoryListType

class JoinChannelAction(private val viewModel: DirectoryViewModel,private val state:State<DetailChannelModel>):  Function0<Unit> {
    override fun invoke() {
        val showFileSave = this@JoinChannelAction.state.value.isShowFileSave
        if (!showFileSave) {
            // When file-save is off, channelInfo must be set; if it is null, the !! throws here.
            viewModel.joinChannel(this@JoinChannelAction.state.value.channelInfo!!)
        } else {
            viewModel.handleIntent(JoinSaveFile.INSTANCE)
        }
    }
}

class ToggleListTypeAction(private val viewModel: DirectoryViewModel,private val state:State<DetailChannelModel>):  Function0<Unit> {
    override fun invoke() {
        val listType = this@ToggleListTypeAction.state.value.mainDirectoryListType
        // Only LIST switches to GRID; every other value switches to LIST.
        if (listType == MainDirectoryListType.LIST) {
            viewModel.handleIntent(SetMainDirectoryListType(MainDirectoryListType.GRID))
        } else {
            viewModel.handleIntent(SetMainDirectoryListType(MainDirectoryListType.LIST))
        }
    }
}
