package bytestream

import okio.BufferedSource

/** Reads lines from an okio source. */
class ByteSource(private val source: BufferedSource) {
    /** The next line, which must end within [limit] bytes. */
    fun readLineStrict(limit: Long): String = source.readUtf8LineStrict(limit)
}
