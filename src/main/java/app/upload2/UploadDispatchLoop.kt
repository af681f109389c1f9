package app.upload2

import app.api.CloudApiClient
import app.api.FileChunkUploadCoroutine
import app.api.LazyServices
import app.data.model.SpeedSample
import app.transfer.exception.UploadException
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.UploadErrorType
import com.cloud.sophon.android.models.enums.UploadStatus
import config.UploadConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLogger

internal class UploadDispatchLoop(
  private val uploader: UploadTask,
) {
  suspend fun run(dispatchScope: CoroutineScope) {
    try {
      // Cancellation is checked once per pass; a pass that is sleeping stops at its delay instead.
      while (dispatchScope.isActive) {
        // 1) Check how many chunk uploads are currently running
        val currentActiveUploads = uploader.speedSamples.size
        AppLogger.debug(
          "processChildUploads: currentActiveUploads = $currentActiveUploads" +
            " / limit = ${UploadConfig.maxConcurrentUploads}"
        )

        // 2) If we've reached the concurrency limit, wait and retry
        if (currentActiveUploads >= UploadConfig.maxConcurrentUploads) {
          AppLogger.debug("processChildUploads: Reached max concurrency. Delaying...")
          delay(1000)
          continue
        }

        // 3) Find the first chunk that is still PENDING
        val nextChunk = uploader.chunkRecords.values.firstOrNull { UploadStatus.fromCode(it.upload_status) == UploadStatus.PENDING }

        // 3.1) If no PENDING exists
        if (nextChunk == null) {
          // If no active uploads remain, we are done or stuck
          if (uploader.speedSamples.isEmpty()) {
            AppLogger.debug("processChildUploads: No item can start and no active uploads. Stopping.")
            uploader.cancelJob()

            // When running is still set after cancelJob, the loop exits without finalizing or
            // reporting a failure.
            if (uploader.running) {
              break
            }

            // Check if all chunks completed, or is it incomplete
            val allCompleted = uploader.allChunksCompleted()
            if (allCompleted) {
              // All done, finalize the record
              uploader.launchUpload()
            } else {
              // Stuck but no active uploads: some chunks did not complete
              val exception = UploadException(
                errorType = UploadErrorType.UNKNOWN_ERROR,
                localId = uploader.uploadItem.rowId,
                message = "loop end but not result.",
              )
              uploader.handleUploadFailed(exception)
            }
            break
          } else {
            // No new chunk can start, but we still have ongoing uploads
            AppLogger.debug(
              "processChildUploads: No item can start, but we have active uploads. Delaying..."
            )
            delay(1000)
            continue
          }
        }

        // 4) We found a chunk to upload.
        val item = nextChunk
        val entityId = item._id

        // Mark PENDING -> CHECKING
        item.upload_status = UploadStatus.CHECKING.code
        uploader.updateUploadStats()

        // Reserve a slot so we can measure concurrency
        // Even before actually launching the coroutine
        uploader.speedSamples[entityId] = item

        // 5) Launch a child coroutine for the actual chunk upload
        dispatchScope.launch {
          AppLogger.debug("processChildUploads: Starting upload for localId = $entityId")
          val entity = uploader.uploadItem

          try {
            val speedSample = SpeedSample(entity.rowId, item.chunk_index, item.chunk_content_length)
            speedSample.bytesSent = item.bytes_sent_total
            speedSample.startTime = System.currentTimeMillis()
            // Start and end are equal at launch, so the elapsed time begins at zero.
            speedSample.endTime = System.currentTimeMillis()
            speedSample.lastBytesSent = item.bytes_sent_total
            uploader.chunkSpeeds[item._id] = speedSample
            val speedState = uploader.speedState
            speedState.chunkProgressList.add(speedSample)

            // A mutable holder, so any update made through this reference is visible to every
            // other holder of it.
            var lastProgressTimestamp = Ref.LongRef()
            lastProgressTimestamp.element = System.currentTimeMillis()

            // The deferred below runs in a new CoroutineScope with its own Job, not as a child of
            // dispatchScope, so cancelling dispatchScope cancels only the await, not the upload
            // itself.
            val uploadCoroutine = FileChunkUploadCoroutine(
              entity,
              chunkIndex = item.chunk_index,
              uploader = LazyServices.lazyBackup.value as CloudApiClient,
              offset = item.chunk_content_length,
              totalLength = item.chunk_start,
              // ChunkStreamer sends from chunk_start up to this end position.
              size = item.chunk_end,
              listener = UploadProgressReporter(
                lastProgressTimestamp,
                speedSample,
                item,
                uploader,
              ),
            )

            // Run the chunk upload in a separate IO scope
            val deferred = CoroutineScope(Dispatchers.IO).async { uploadCoroutine.run() }

            // Track the running upload
            uploader.uploadedBytesByChunk[entityId] = deferred

            // Suspend here until the chunk finishes
            val uploadStatus = deferred.await() as BaseResult<*>

            val responseCode = ResponseCode.fromCode(uploadStatus.code)
            when (responseCode) {
              ResponseCode.SUCCESS, ResponseCode.FILE_UPLOAD_SUCCESS -> {
                speedSample.completed = true
                item.upload_status = UploadStatus.COMPLETED.code
                AppLogger.debug(
                  "processChildUploads " +
                    "${entityId} / index=${item.chunk_index} completed OK."
                )
              }

              else -> {
                AppLogger.debug(
                  "processChildUploads ${entityId} had an upload error: $uploadStatus"
                )
                // An invalid session leaves the chunk at CHECKING, so the PENDING scan in this
                // loop never picks it again.
                if (responseCode == ResponseCode.INVALID_SESSION) {
                  uploader.clearUploadSession()
                } else {
                  // Mark chunk failed
                  item.upload_status = UploadStatus.FAILED.code
                  item.upload_error_type = UploadErrorType.UNKNOWN_ERROR.code
                  item.upload_error_message = uploadStatus.toString()

                  // Clean up references
                  uploader.uploadedBytesByChunk.remove(entityId)
                  uploader.speedSamples.remove(entityId)
                }
              }
            }
          } catch (e: Exception) {
            // CancellationException is also an Exception, so cancelling this child lands here too:
            // the chunk is marked NETWORK and cancelJob is called.
            item.upload_status = UploadStatus.NETWORK.code

            AppLogger.error(
              "processChildUploads: Unknown exception for localId 955= $entityId",
              e,
            )
            uploader.cancelJob()
          } finally {
            // Persist final status in DB
            uploader.chunkDao.updateChunkStatus(entityId, item.upload_status, item.updated_time)

            // Remove from tracking since the upload is finished
            uploader.uploadedBytesByChunk.remove(entityId)
            uploader.speedSamples.remove(entityId)
            AppLogger.debug(
              "processChildUploads: " +
                "Upload coroutine ended for localId = $entityId; cleaned up."
            )

            // Finalizing is checked here as well as in the loop, so whichever completing chunk is
            // last can start it.
            if (item.upload_status == UploadStatus.COMPLETED.code) {
              uploader.updateUploadStats()

              // All chunks done, finalize the record
              if (uploader.allChunksCompleted()) {
                uploader.launchUpload()
              }
            }
          }
        }
      }
    } catch (ex: Exception) {
      // Cancelling dispatchScope makes delay throw CancellationException, which is an Exception,
      // so a cancelled loop also ends up in handleUploadFailed here.
      AppLogger.error(
        "processChildUploads: Unknown exception for localId = ${uploader.uploadItem.rowId}",
        ex,
      )
      uploader.handleUploadFailed(ex)
    }
  }
}
