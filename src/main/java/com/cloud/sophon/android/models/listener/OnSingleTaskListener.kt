package com.cloud.sophon.android.models.listener

/**
 * onUploadFailed is suspend and must be called from a coroutine; onUploadComplete need not be.
 */
interface OnSingleTaskListener {
    /**
     * 上传完成回调
     * @param localId Long 本地id
     */
    fun onUploadComplete(localId: Long)
    /**
     * 上传失败回调
     * @param localId Long 本地任务ID
     * @param e Exception
     */
    suspend fun onUploadFailed(localId: Long, e: Exception)
}
