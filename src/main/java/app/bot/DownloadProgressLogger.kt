package app.bot

/**
 * 下载进度记录器类。
 *
 * 输出下载任务进度更新的信息。
 *
 * @param taskItem 下载任务数据
 */
internal class DownloadProgressLogger(
    private val taskItem: BotDownloadTask,
) {

    /**
     * 记录下载进度。
     */
    fun log() {
        // Writes to standard output, and prints fileId under the label taskId.
        println(
            "DownloadTaskItem进度更新: taskId=${taskItem.fileId}, progress=${taskItem.progress}, status=${taskItem.status}",
        )
    }
}

/** DownloadTaskItem's log of each progress change. */
internal fun DownloadTaskItemLoggingEffect(task: BotDownloadTask) = DownloadProgressLogger(task).log()
