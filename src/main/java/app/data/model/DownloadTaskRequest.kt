package app.data.model

/** Names one download task (the row id of its record) for DownloadTaskManager's start and stop. */
data class DownloadTaskRequest(val taskId: Long)
