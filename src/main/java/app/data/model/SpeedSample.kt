package app.data.model

/**
 * The progress of one chunk upload of a file ([localId] is the upload record): the bytes sent, when it started, when
 * the last progress came, and whether it completed. UploadTask computes the file's speed from these.
 */
class SpeedSample(val localId: Long, val chunkIndex: Long, var contentLength: Long) {
    var bytesSent: Long = 0L
    var lastBytesSent: Long = 0L
    var startTime: Long = 0L
    var endTime: Long = 0L
    var lastTime: Long = System.currentTimeMillis()
    var speed: Long = 0L
    var completed: Boolean = false
}
