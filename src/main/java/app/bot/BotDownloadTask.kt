/*
 * Holds one download's state: file name and size text, progress, status, error text, id, URL and
 * an optional string resource.
 */
package app.bot

data class BotDownloadTask(
        val fileName: String,
        val fileSize: String,
        val progress: Float,
        val status: DownloadStatus,
        val errorMessage: String,
        val fileId: String,
        val url: String,
        val stringResourceId: Int?
)
