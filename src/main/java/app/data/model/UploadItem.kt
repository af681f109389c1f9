package app.data.model

/** Names one upload task (the row id of its record) for UploadManager's start and pause. */
data class UploadItem(val uploadTaskId: Long)
