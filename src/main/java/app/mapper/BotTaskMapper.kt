/*
 * Converts a chat message's download task into the bot screen's task item. The converter copies
 * the name, size, progress, error, file id and URL, and translates the status between the two
 * enums.
 */
package app.mapper

import app.bot.BotDownloadTask
import app.bot.ChatDownloadTask
import app.bot.DownloadStatus
import app.bot.DownloadStatus2

/** A chat message's download task as the bot screen shows it. */
fun ChatDownloadTask.toTaskItem(): BotDownloadTask = BotDownloadTask(
    fileName = title,
    fileSize = fileSize,
    progress = progress,
    status = when (status) {
        // PREPARING shows as pending and PROCESSING shows as in progress. The other two keep their
        // names.
        DownloadStatus2.PREPARING -> DownloadStatus.PENDING
        DownloadStatus2.PROCESSING -> DownloadStatus.IN_PROGRESS
        DownloadStatus2.COMPLETED -> DownloadStatus.COMPLETED
        DownloadStatus2.FAILED -> DownloadStatus.FAILED
    },
    errorMessage = errorMessage,
    fileId = fileId,
    url = url,
    stringResourceId = null,
)

fun toBotDownloadTask(task: ChatDownloadTask): BotDownloadTask = task.toTaskItem()
