package reading

import sinks.ByteSink

/** How a read treats a short source. */
enum class ReadMode { DEFAULT }

/** The bytes that a read produced. */
class ByteResult(val bytes: ByteArray)

/** A source that reads into a buffer and hands what it read to a sink. */
interface ByteSource {
    fun read(buffer: ByteArray, offset: Int, length: Int, mode: ReadMode, sink: ByteSink)
}
