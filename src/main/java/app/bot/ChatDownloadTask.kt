/*
 * Holds one download entry's identity, source, display details and current progress state as an
 * immutable value.
 */
package app.bot

data class ChatDownloadTask(
    val taskId: String,
    val fileId: String,
    val url: String,
    val title: String,
    val fileSize: String,
    val progress: Float,
    val status: DownloadStatus2,
    val errorMessage: String,
    val coverImage: String, // 封面图片
    val downloadSpeed: Int, // 下载速度
)
