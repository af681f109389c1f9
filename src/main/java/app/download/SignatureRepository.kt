/*
 * Keeps the current user's PDF signature images consistent across the remote API, the local
 * signature table and the image files on disk. The list calls fetch remote images and pass them to
 * syncSignatures, which updates matching rows through saveSignature, inserts new ones, deletes
 * rows missing from the server and then rereads the table. downloadSignature fetches the file for
 * any row that has no local_file_path and records the saved path. Upload, delete and fetch change
 * the server and the table together, and every read is scoped by the session user's id and the
 * signature type code. Network flows run inside wrapRequest and return a BaseResult.
 */
package app.download

import app.database2.DatabaseHolder
import com.cloud.sophon.android.models.base.BaseResult
import com.cloud.sophon.android.models.dto.entity.PdfSignaturesItemDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.dto.PdfSignatureDeleteRequestDto
import com.cloud.sophon.android.models.requests.dto.PdfSignatureDownloadRequestDto
import com.cloud.sophon.android.models.requests.dto.PdfSignatureListRequestDto
import com.cloud.sophon.android.models.requests.dto.PdfSignatureUploadRequestDto
import com.cloud.sophon.android.models.results.PdfSignatureListResult
import hi.AppLogger
import app.dao.PdfSignatureDao
import app.entity.PdfSignaturesEntityItem
import app.database.SignatureEntity
import app.entity.fromSignatureEntity
import app.entity.newSignatureEntity
import app.api.LazyServices
import api.CloudServices
import we.RequestScope.wrapRequest
import kotlin.coroutines.cancellation.CancellationException

object SignatureRepository {

    /**
     * The DAO is resolved on first use, not when the object is created; if DatabaseHolder has no
     * DAO at that moment, the `!!` throws a NullPointerException.
     */
    private val serviceLazy = lazy { DatabaseHolder.pdfSignatureDao!! }

    fun getService(): PdfSignatureDao = serviceLazy.value

    /**
     * The user check only stops the whole batch early and returns an empty list. Items whose
     * download fails become null and are dropped, so the result can be shorter than the input.
     */
    suspend fun downloadSignatures(list: List<PdfSignaturesEntityItem>): List<PdfSignaturesEntityItem> {
        val currentUserId = SessionHolder.currentUser?.userId
        if (currentUserId.isNullOrEmpty()) {
            AppLogger.warn("User ID is null or empty, cannot check and download signatures.")
            return emptyList()
        }
        return list.mapNotNull {
            downloadSignature(it)
        }
    }

    /**
     * The row is removed by _id before the file, so if the row delete throws, the file is kept.
     * Every exception is caught and logged, so callers never see a failure from this method.
     */
    suspend fun deleteLocalSignatures(
        pdfSignature: PdfSignaturesEntityItem
    ) {
        try {
            serviceLazy.value.deleteById(pdfSignature._id)

            // A null or blank path means no file was ever saved, so only the row is removed.
            pdfSignature.local_file_path.takeIf {
                !it.isNullOrBlank()
            }?.let {
                VideoFileUtils.deleteFile(it)
                AppLogger.info("deleteLocalSignatures local_file_path $it")
            }

        } catch (e: Exception) {
            AppLogger.error("deleteLocalSignatures error", e)
        }
    }

    /**
     * The server is called first, and local rows and files are touched only after it returns
     * SUCCESS. On any other code the server body comes back as the error and local data stays
     * unchanged.
     */
    suspend fun deleteSignatures(
        requestDto: PdfSignatureDeleteRequestDto
    ): BaseResult<*> = wrapRequest {
        val request = requestDto.toPdfSignatureDeleteRequest()
        val responseBody = LazyServices.apiService.deleteScannerImage(request)

        val responseCode = ResponseCode.fromCode(responseBody.code)
        if (responseCode != ResponseCode.SUCCESS) {
            AppLogger.error("uploadPdfSignatures request error $responseBody")
            return@wrapRequest BaseResult.error<Any>(responseBody)
        }

        // Each id is looked up for the current user. Ids with no local row are skipped, so
        // deleting signatures that were never synced still succeeds.
        requestDto.signatureIdList.forEach { signatureId ->
            val entity = serviceLazy.value.findBySignatureAndUser(
                signatureId = signatureId,
                userId = SessionHolder.requireUser().userId ?: ""
            ) ?: return@forEach
            deleteLocalSignatures(
                pdfSignature = fromSignatureEntity(entity)
            )
        }

        // The result is the raw server response, not a summary of the local deletions.
        return@wrapRequest responseBody
    }

    /**
     * Download file từ signatureUrl
     */
    suspend fun downloadSignature(item: PdfSignaturesEntityItem): PdfSignaturesEntityItem? {
        // Any non-blank local_file_path counts as downloaded, and the item comes back unchanged
        // with no network call or table write.
        try {
            if (!item.local_file_path.isNullOrBlank()) {
                // downloaded
                return item
            }

            // The save path combines signatureId and signatureName, so items with the same name get
            // separate paths.
            val savePath = pdfSignaturePath("${item.signature_id}_${item.signature_name}")

            // Suspends until the download service reports the outcome. A false result returns null
            // and leaves the row's path empty, so a later call will try again.
            val isSuccess = CloudServices.downloadService.downloadFile(item.signature_url, savePath).await()

            if (!isSuccess) {
                AppLogger.warn("Failed to download signature: ${item.signature_id}")
                return null
            }

            // Only local_file_path changes in the returned copy; its updated_time keeps the old
            // value, while the table gets the new time.
            val newItem = item.copy(local_file_path = savePath)
            serviceLazy.value.updatePath(
                filePath = savePath,
                updatedTime = System.currentTimeMillis(),
                rowId = item._id
            )
            AppLogger.info("Downloaded and updated signature: ${newItem.signature_id}")

            return newItem

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine still stops; otherwise the generic catch
            // below would turn it into a null result.
            throw e
        } catch (e: Exception) {
            AppLogger.error("Error downloading signature: ${item.signature_id}", e)
            return null
        }
    }

    /**
     * Works only on a row already stored for the current user. A missing row and a failed download
     * each give unknownError; on success the DTO holds the item with its saved path.
     */
    suspend fun fetchSignature(requestDto: PdfSignatureDownloadRequestDto): BaseResult<*> {
        return wrapRequest {
            val currentUser = SessionHolder.requireUser()

            val entityItem = getService().findBySignatureAndUser(
                signatureId = requestDto.signatureId,
                userId = currentUser.userId ?: ""
            ) ?: let {
                AppLogger.error("local item not found $requestDto")
                return@wrapRequest BaseResult.unknownError<Any>("local item not found")
            }
            val currentItem = fromSignatureEntity(entityItem)
            val newItem = downloadSignature(currentItem)
            if (newItem == null) {
                AppLogger.error("download error $requestDto")
                return@wrapRequest BaseResult.unknownError<Any>("download error")
            }
            return@wrapRequest BaseResult.success(
                data = PdfSignaturesItemDto.fromPdfSignaturesEntityItem(newItem)
            )
        }
    }

    /**
     * Same flow as getNetworkSignatures, but it also downloads the files for the synced rows
     * before replying.
     */
    @Suppress("unused")
    suspend fun getSignatures(requestDto: PdfSignatureListRequestDto): BaseResult<*> {
        return wrapRequest {
            val request = requestDto.toPdfSignatureListRequest()

            val responseBody = LazyServices.apiService.listScannerImages(request)

            val responseCode = ResponseCode.fromCode(responseBody.code)
            if (responseCode != ResponseCode.SUCCESS) {
                AppLogger.error("getPdfSignatures (DEFAULT) request error $responseBody")
                return@wrapRequest BaseResult.error<Any>(responseBody)
            }

            // A null data payload gives errorDataNull, and nothing is synced.
            val data = (responseBody.data as PdfSignatureListResult?) ?: return@wrapRequest BaseResult.errorDataNull<Any>()

            val type = requestDto.type

            // Every returned image becomes an entity tagged with the requested type, which
            // saveSignature later uses as the incoming values.
            val entities = data.images.map { image ->
                newSignatureEntity(signatureType = type, signature = image)
            }

            val insertedList = syncSignatures(
                requestDto = requestDto,
                entities = entities
            )

            // Rows whose file fails to download stay in the table but are left out of this
            // response.
            val downloadedList = downloadSignatures(insertedList)

            return@wrapRequest BaseResult.success(
                data = downloadedList.map {
                    PdfSignaturesItemDto.fromPdfSignaturesEntityItem(it)
                }
            )
        }
    }

    /**
     * Lấy danh sách PdfSignatures từ database
     */
    suspend fun getLocalSignatures(requestDto: PdfSignatureListRequestDto): BaseResult<*> {
        // Reads only the table, with no network call. Without a signed-in user id it returns
        // unknownError instead of an empty list.
        return wrapRequest {
            val currentUserId = SessionHolder.currentUser?.userId
            if (currentUserId.isNullOrEmpty()) {
                AppLogger.warn("getPdfSignatures (LOCAL_ONLY): User ID is null or empty")
                return@wrapRequest BaseResult.unknownError<Any>("User ID is null or empty")
            }
            val localItems = getService().findByUserId(
                type = requestDto.type.code,
                userId = currentUserId
            ).map {
                fromSignatureEntity(it)
            }
            return@wrapRequest BaseResult.success(
                data = localItems.map {
                    PdfSignaturesItemDto.fromPdfSignaturesEntityItem(it)
                }
            )
        }
    }

    /**
     * No files are downloaded here, so returned items may have an empty local path until
     * downloadSignature runs for them.
     */
    suspend fun getNetworkSignatures(
        requestDto: PdfSignatureListRequestDto
    ): BaseResult<*> {
        return wrapRequest {
            val request = requestDto.toPdfSignatureListRequest()

            val responseBody = LazyServices.apiService.listScannerImages(request)

            val responseCode = ResponseCode.fromCode(responseBody.code)
            if (responseCode != ResponseCode.SUCCESS) {
                AppLogger.error("getPdfSignatures (NETWORK_ONLY) request error $responseBody")
                return@wrapRequest BaseResult.error<Any>(responseBody)
            }

            val data = (responseBody.data as PdfSignatureListResult?) ?: return@wrapRequest BaseResult.errorDataNull<Any>()

            val type = requestDto.type

            val entities = data.images.map { image ->
                newSignatureEntity(signatureType = type, signature = image)
            }

            val insertedList = syncSignatures(
                requestDto = requestDto,
                entities = entities
            )

            return@wrapRequest BaseResult.success(
                data = insertedList.map {
                    PdfSignaturesItemDto.fromPdfSignaturesEntityItem(it)
                }
            )
        }
    }

    /**
     * Lưu danh sách PdfSignatures vào database
     */
    suspend fun saveSignature(
        newItem: PdfSignaturesEntityItem,
        localItem: PdfSignaturesEntityItem?
    ): String? {
        // Returns the stored row's string_id, or null when there is no user id and nothing is
        // written.
        val currentUserId = SessionHolder.currentUser?.userId
        if (currentUserId.isNullOrEmpty()) {
            AppLogger.warn("User ID is null or empty, cannot sync signatures.")
            return null
        }
        val timeStamp = System.currentTimeMillis()
        // For an existing row only url, size, name, type and updated_time change. user_id,
        // created_time and local_file_path are kept from the local row.
        if (localItem != null) {
            val updatedItem = localItem.copy(
                updated_time = timeStamp,
                signature_url = newItem.signature_url,
                signature_size = newItem.signature_size,
                signature_name = newItem.signature_name,
                signature_type = newItem.signature_type
            )
            getService().updateSignature(
                url = updatedItem.signature_url,
                size = updatedItem.signature_size,
                name = updatedItem.signature_name,
                type = updatedItem.signature_type,
                updatedTime = timeStamp,
                rowId = updatedItem._id
            )
            AppLogger.info("Updated signature with ID: ${newItem.signature_id}")
            return updatedItem.string_id
        } else {
            // A new row takes the session user's id, and its created and updated times are the
            // same timestamp.
            val insertedItem = newItem.copy(
                user_id = currentUserId,
                created_time = timeStamp,
                updated_time = timeStamp
            )
            getService().insert(insertedItem.toEntityItem())
            AppLogger.info("Inserted new signature with ID: ${newItem.signature_id}")
            return insertedItem.string_id
        }
    }

    /**
     * Đồng bộ danh sách PdfSignatures, xóa các record không có trong danh sách mới
     */
    suspend fun syncSignatures(
        requestDto: PdfSignatureListRequestDto,
        entities: List<PdfSignaturesEntityItem>
    ): List<PdfSignaturesEntityItem> {
        val currentUserId = SessionHolder.currentUser?.userId
        if (currentUserId.isNullOrEmpty()) {
            AppLogger.warn("User ID is null or empty, cannot sync signatures.")
            return emptyList()
        }
        val localItems = getService().findByUserId(
            type = requestDto.type.code,
            userId = currentUserId
        )
            .map {
                fromSignatureEntity(it)
            }
        // associateBy keeps the last item for a repeated signature_id. For example, server ids [A,
        // B] against local ids [A, C]: A is updated, B is inserted, and C loses both its row and
        // its file.
        val localSignatureIdMap = localItems.associateBy { it.signature_id }
        val newSignatureIdMap = entities.associateBy { it.signature_id }

        // Each incoming item is updated when its signature_id matches a local row and inserted
        // otherwise.
        entities.forEach { newItem ->
            saveSignature(
                newItem = newItem,
                localItem = localSignatureIdMap[newItem.signature_id]
            )
        }

        // Xóa các item local không có trong danh sách mới
        localItems.forEach { localItem ->
            if (!newSignatureIdMap.containsKey(localItem.signature_id)) {
                deleteLocalSignatures(localItem)
                // deleteLocalSignatures has already deleted this row by _id, but its errors are
                // swallowed, so the row is deleted again here, outside that catch.
                getService().deleteById(localItem._id)
                AppLogger.info("Deleted local signature with ID: ${localItem.signature_id}")
            }
        }

        // The table is read again so the returned items carry stored fields such as _id, user_id
        // and any existing local_file_path, not the bare network entities.
        return getService().findByUserId(
            type = requestDto.type.code,
            userId = currentUserId
        ).map {
            fromSignatureEntity(it)
        }
    }

    suspend fun uploadSignature(requestDto: PdfSignatureUploadRequestDto): BaseResult<*> {
        return wrapRequest {
            AppLogger.info("uploadPdfSignatures request $requestDto")

            // The chosen file is copied into app storage first; if the copy returns null, the
            // original path is uploaded and stored.
            val newFilePath = FileFactoryManager.copyPdfSignaturesFile(requestDto.filePath)
                ?: requestDto.filePath

            // Tạo request từ DTO với đường dẫn file mới
            val requestTo = requestDto.toPdfSignatureUploadRequest().copy(
                filePath = newFilePath
            )

            AppLogger.info("uploadPdfSignatures requestTo $requestTo")

            val responseBody = LazyServices.apiService.uploadSignatureImage(requestTo)

            AppLogger.info("uploadPdfSignatures responseBody $responseBody")

            val responseCode = ResponseCode.fromCode(responseBody.code)
            if (responseCode != ResponseCode.SUCCESS) {
                AppLogger.error("uploadPdfSignatures request error $responseBody")
                return@wrapRequest BaseResult.error<Any>(responseBody)
            }
            val data = (responseBody.data as PdfSignatureListResult.Image?)
                ?: return@wrapRequest BaseResult.errorDataNull<Any>()
            // The row is built from the server's image record, so ids and the URL come from the
            // server, while the owner and the local path come from this device.
            val entity = newSignatureEntity(signatureType = requestDto.type, signature = data)
            val timeStamp = System.currentTimeMillis()
            val requestEntity = entity.copy(
                user_id = SessionHolder.requireUser().userId ?: "",
                created_time = timeStamp,
                updated_time = timeStamp,
                local_file_path = newFilePath
            )
            getService().insert(requestEntity.toEntityItem())
            // The row is read back by string_id so the reply reflects what was stored. If the
            // lookup fails, the row stays inserted, but the caller gets unknownError.
            val entityItem = getService().findByStringId(requestEntity.string_id) ?: let {
                AppLogger.error("local item not found $responseBody")
                return@wrapRequest BaseResult.unknownError<Any>("local item not found")
            }
            val newItem = fromSignatureEntity(entityItem)
            // This last expression is the lambda's value, so it becomes the success result passed
            // through wrapRequest.
            BaseResult.success(
                data = PdfSignaturesItemDto.fromPdfSignaturesEntityItem(newItem)
            )
        }
    }

}
