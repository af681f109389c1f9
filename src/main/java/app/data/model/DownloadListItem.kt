/*
 * Describes one download with its local file and cover paths, remote thumbnail and preview URLs
 * plus the headers for them, and its progress state. Identity, paths and URLs are val. Status,
 * downloaded bytes, speed, formatted strings and progress are var, so they can be updated in
 * place.
 */
package app.data.model

import com.cloud.sophon.android.models.enums.DownloadStatus
import com.cloud.sophon.android.models.enums.FileExtensionType

/**
 * The formatted strings are not derived here, so each must be reassigned along with its numeric
 * counterpart to stay consistent; speed and its text default to 0 and empty.
 */
data class DownloadListItem(
    /**
     * 本地id
     */
    val localId: Long,
    /**
     * 文件名
     */
    val fileName: String,
    /**
     * 文件id
     */
    val fileId: String,
    /**
     * 文件扩展类型
     */
    val fileExtensionType: FileExtensionType,
    /**
     * 本地文件地址
     */
    val localFilePath: String,
    /**
     * 本地文件封面的路径
     */
    val localFileCoverPath: String,
    /**
     *  文件封面Url
     */
    val fileThumbUrl: String,
    /**
     * 文件预览Url
     */
    val filePreviewUrl: String,
    /**
     * 访问文件Url的Headers
     */
    val fileUrlHeaders: Map<String, String>,
    /**
     * 本地文件是否存在
     */
    val isLocalFileExists: Boolean,
    /**
     * 下载状态
     */
    var downloadStatus: DownloadStatus,
    /**
     * 已下载的字节数
     */
    var bytesDownloadedTotal: Long,
    /**
     * 文件总字节数
     */
    val contentLength: Long,
    /**
     * 每秒下载的速度
     */
    var bytesPerSecond: Long = 0L,
    /**
     * 格式化后的速度
     */
    var formattedSpeed: String = "",
    /**
     * 格式化后的文件大小
     */
    var formattedContentLength: String,
    /**
     * 格式化后的已下载字节数
     */
    var formattedBytesDownloadedTotal: String,
    /**
     * 创建时间
     */
    val createdTime: Long,
    /**
     * 更新时间
     */
    val updatedTime: Long,
    /**
     * 下载进度
     */
    var progress: Float,
    /**
     * 下载错误的错误信息
     */
    val download_error_message: String
)
