/*
 * Rebuilds the upload list that UploadListViewModel shows. It flattens the children of every group
 * now in uiState.showList and keeps those for which isRemoteCrawlerTask is true. Each kept child
 * is copied field by field into an UploadListItem. These are handed to buildGroups together with
 * one INCOMPLETE group made from the constructor's items, and the converted result replaces
 * showList before updateRunningStatus runs.
 */
package app.upload

import app.data.model.UploadListGroup
import app.data.model.UploadListItem
import com.cloud.sophon.android.models.enums.UploadListGroupType
import com.cloud.sophon.android.android.models.views.TaskUploadListViewGroup
import com.cloud.sophon.android.android.models.views.TaskUploadListViewItem

internal class UploadItemsCollector(
    private val viewModel: UploadListViewModel,
    private val items: List<UploadListItem>
) {
    internal fun collect() {
        val list: MutableList<TaskUploadListViewItem> = mutableListOf()
        val uiState = viewModel.uiState
        // flatMapTo appends into list, so it holds every child of every shown group in group
        // order. An empty showList leaves it empty.
        uiState.value.showList.flatMapTo(list) { it.children }
        // Only the first half of the partition is used, so children for which isRemoteCrawlerTask
        // returns false are left out of the rebuilt list. The ArrayList below is sized to the full
        // flattened count, an upper bound for the kept items.
        list.partition { viewModel.isRemoteCrawlerTask(it) }
            .first
            .map {
                UploadListItem(
                    it.localId,
                    it.fileName,
                    it.fileId,
                    it.fileExtensionType,
                    it.localFilePath,
                    fileThumbUrl = it.fileThumbUrl,
                    filePreviewUrl = it.filePreviewUrl,
                    fileUrlHeaders = it.fileUrlHeaders,
                    isLocalFileExists = it.isLocalFileExists,
                    errorType = it.errorType,
                    uploadStatus = it.uploadStatus,
                    bytesSentTotal = it.bytesSentTotal,
                    contentLength = it.contentLength,
                    bytesPerSecond = it.bytesPerSecond,
                    formattedSpeed = it.formattedSpeed,
                    formattedContentLength = it.formattedContentLength,
                    formattedBytesSentTotal = it.formattedBytesSentTotal,
                    createdTime = it.createdTime,
                    updatedTime = it.updatedTime,
                    progress = it.progress,
                    taskId = it.taskId
                )
            }
            .toCollection(ArrayList(list.size))
            .let { groups ->
                val uploadGroups = viewModel.buildGroups(listOf(UploadListGroup(items.size.toLong(), UploadListGroupType.INCOMPLETE, ArrayList(items))), groups)
                // buildGroups gets an INCOMPLETE group whose count is items.size and which wraps a
                // copy of items, plus the converted children. For example, 3 items and 2 kept
                // children give a group counted 3 and a list of 2.
                val tempGroup = TaskUploadListViewGroup.fromUploadListGroupList(uploadGroups)
                // copy replaces showList as a whole while keeping every other field of the UI
                // state.
                uiState.value = uiState.value.copy(showList = tempGroup)
            }
        viewModel.updateRunningStatus()
    }
}
