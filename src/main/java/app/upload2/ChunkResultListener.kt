package app.upload2

/** Told the bytes written so far, and the body's length (0 when unknown), while a download is written to its file. */
interface ChunkResultListener {
    fun onProgress(completeSize: Long, contentLength: Long)
}
