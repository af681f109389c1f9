/*
 * Tracks byte progress and timing for one upload, keyed by its local id.
 */
package app.data.model

/**
 * startTime is taken when the item is built, endTime stays 0 until it is set, and each item gets
 * its own new chunk list.
 */
data class UploadProgressItem(
    val localId: Long,
    val filePath: String,
    val bytesSentTotal: Long,
    var childBytesSentTotal: Long = 0,
    var lastBytesSentTotal: Long = 0,
    var bytesPerSecond: Long = 0,
    val contentLength: Long,
    val startTime: Long = System.currentTimeMillis(),
    var endTime: Long = 0,
    val chunkProgressList: ArrayList<ChunkProgressItem?> = arrayListOf()
)
