/*
 * Archives the first selected channel item for the group leader. On success it opens the parent
 * directory of the archived file, passing the new file id as favoriteFileIds; on failure it calls
 * handleBaseResult.
 */
package app.channel.actions

import app.channel2.ChannelRepository
import app.directory3.NavigateToDirectoryOperation2
import app.log.JsonLogger
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.ChannelRequest

suspend fun ChannelDirectoryViewModel.packChannelItems() {
    val logger = JsonLogger.Companion.instance
    try {
        val oldList = _uiState.value.selectDirectoryItems
        // toMutableList copies the list but not its items, so the fileId rewrite also changes the
        // items held in the UI state.
        val newList = oldList.toMutableList()
        for (item in newList) {
            item.fileId = item.channelFileId!!
        }
        val request = ChannelRequest(
        dirMemberId = _uiState.value.channelInfo!!.groupLeaderId,
        directoryId = "",
        dirFileId = newList[0].fileId
        )
        val result = ChannelRepository.instance.archiveGroupFiles(request)
        logger.logObjects("getCdDirectoryTransferArchive", result, request)
        if (ResponseCode.Companion.fromCode(result.code) == ResponseCode.SUCCESS) {
            val ids = ArrayList<String>()
            // A successful response must carry data with fileId and dirParentId, or these
            // assertions throw.
            ids.add(result.data!!.fileId!!)
            val intentItem = DirectoryIntentItem(
            directoryName = "Pack From Shared",
            path = "/Pack From Shared",
            directoryId = result.data?.dirParentId!!,
            favoriteFileIds = ids
            )
            navigateTo(NavigateToDirectoryOperation2(intentItem))
        } else {
            handleBaseResult(result)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        logger.logObjects(e.toString())
    }
}
