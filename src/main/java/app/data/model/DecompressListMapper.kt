/*
 * Turns a server decompression task list into DecompressListItem rows, converting each task's
 * status code, parsing its creation time and scaling its percentage progress to a 0–1 fraction.
 */
package app.data.model

import com.cloud.sophon.android.models.enums.DecompressErrorType
import com.cloud.sophon.android.models.enums.DecompressStatus
import com.cloud.sophon.android.models.enums.server.ServerArchiveTaskStatus
import com.cloud.sophon.android.models.results.DecompressListResult
import kotlinx.datetime.Instant

object DecompressListMapper {

    fun fromDecompressListResult(result: DecompressListResult): ArrayList<DecompressListItem> {
        val data = result.tasks.map { it.toDecompressListItem() }
        // Copies the mapped items into a new ArrayList in task order; an empty task list gives an
        // empty list.
        return arrayListOf<DecompressListItem>().apply { this.addAll(data.asIterable()) }
    }

    private fun DecompressListResult.Task.toDecompressListItem(): DecompressListItem {
        // 时间解析失败时回退为 0
        val mtime = try {
            // If the text is not an ISO-8601 instant, parsing throws and the time becomes 0; the
            // same value fills both createdTime and updatedTime.
            Instant.parse(this.createTime).toEpochMilliseconds()
        } catch (e: Exception) {
            0L
        }
        val decompressStatus = DecompressStatus.fromServerArchiveTaskStatus(ServerArchiveTaskStatus.fromCode(this.taskStatus))
        return DecompressListItem(
            fileId = this.archiveFileId,
            fileName = this.archiveFileName,
            decompressDirectoryId = this.dstDirId,
            decompressId = this.taskId,
            decompressStatus = decompressStatus,
            decompressErrorType = when (decompressStatus) {
                // Only FAILED gets an error type, UNKNOWN; every other status maps to NONE.
                DecompressStatus.FAILED -> DecompressErrorType.UNKNOWN
                else -> DecompressErrorType.NONE
            },
            createdTime = mtime,
            updatedTime = mtime,
            progress = this.progress / 100f
        )
    }
}
