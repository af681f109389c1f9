package app.bot

/** A download task's state as the bot screen draws it (the transfer list's states). */
typealias DownloadStatus = com.cloud.sophon.android.models.enums.DownloadStatus

/** A bot download task's state as the server sends it (taskStatus). */
enum class DownloadStatus2(val code: Int) {
    PREPARING(1),
    PROCESSING(11),
    COMPLETED(21),
    FAILED(101),
}
