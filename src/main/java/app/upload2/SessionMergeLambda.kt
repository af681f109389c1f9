/*
 * Completes a chunked upload session on the server and records the merged file locally. It marks
 * the item as merging and asks the API client to complete the session. On success it stores the
 * file id and thumbnail icon, persists them through the record DAO, caches the directory entry and
 * marks the task completed. Any failure, including a rejected merge, is logged and handed to the
 * task's failure handler rather than propagating to the caller.
 */
package app.upload2

import app.api.CloudApiClient
import app.api.LazyServices
import app.download.DirectoryCache
import app.transfer.exception.UploadException
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.UploadErrorType
import com.cloud.sophon.android.models.enums.UploadStatus
import com.cloud.sophon.android.models.requests.FileUploadSessionCompleteRequest
import com.cloud.sophon.android.models.results.FileUploadSessionCompleteResult
import com.cloud.sophon.android.models.results.dto.DirectoryItemDto

class SessionMergeLambda(private val task: UploadTask) {

    suspend operator fun invoke()  {
        var uploadResult: FileUploadSessionCompleteResult? = null
        try {
            task.uploadItem.uploadStatus = UploadStatus.MERGING.code
            // A missing session id is sent as an empty string rather than skipping the request.
            val completeRequest = FileUploadSessionCompleteRequest(task.uploadItem.uploadSettingSessionId ?: "")
            val completeResult =  (LazyServices.getService() as CloudApiClient).completeUploadSession(completeRequest)
            uploadResult = completeResult.data
            val completeCode = ResponseCode.fromCode(completeResult.code)
            // Success needs the SUCCESS code, a non-null result and a non-blank file id; if any
            // one is missing, the merge counts as failed.
            if(completeCode == ResponseCode.SUCCESS && uploadResult != null && uploadResult.fileInfo.id.isNotBlank()){
                //合并成功
                task.uploadItem.fileId = uploadResult.fileInfo.id
            }else{
                // 真正的合并异常
                if(completeCode == ResponseCode.UPLOAD_PART_NOT_COMPLETED){
                    // 分片不完整
                    task.clearUploadSession()
                }
                // This is thrown inside the try, so the catch below routes it to
                // handleUploadFailed like any other error.
                throw UploadException(
                    errorType = UploadErrorType.FILE_MERGING_ERROR,
                    localId = task.uploadItem.rowId,
                    message = "File merging error ${completeResult},sessionId:${task.uploadItem.uploadSettingSessionId}"
                )
            }
            //成功合并的返回结果
            val fileResult = uploadResult!!
            //缓存预览缓存
            task.uploadItem.fileCoverUrl = fileResult.fileInfo.thumbs.icon
            task.recordDao.updateFileInfo(
                id = task.uploadItem.rowId,
                updatedTime = task.uploadItem.updatedTime,
                fileId = task.uploadItem.fileId ?: "",
                fileCoverUrl = task.uploadItem.fileCoverUrl,
            )
            DirectoryCache.cacheItem(DirectoryItemDto.fromDirectoryListFileResult(fileResult.fileInfo))
            task.markCompleted(task.uploadItem)
        }catch (e: Exception) {
            task.logger.s("start merging",e)
            task.handleUploadFailed(e)
        }
    }
}
