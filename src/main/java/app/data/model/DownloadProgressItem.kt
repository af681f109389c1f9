/*
 * Tracks a download's live progress by localId and fileId. startTime defaults to the clock at
 * construction and endTime to 0. Only status, downloaded bytes, speed and length are reassignable.
 */
package app.data.model

import com.cloud.sophon.android.models.enums.DownloadStatus

data class DownloadProgressItem(
    val localId: Long,
    val fileId: String,
    var downloadStatus: DownloadStatus,
    /**
     * 已下载的字节数
     */
    var bytesDownloadedTotal: Long = 0L,
    val childBytesDownloadedTotal: Long = 0L,
    /**
     * 每秒下载的速度
     */
    var bytesPerSecond: Long = 0L,
    var contentLength : Long,
    /**
     * 下载开始时间
     */
    val startTime: Long = System.currentTimeMillis(),
    val endTime: Long = 0L,
    /**
     * 分片下载的进度列表
     */
    val chunkProgressList: ArrayList<Any> = arrayListOf()
)
