package bytestream

import okio.BufferedSink

/** Writes numbers as decimal text, bytes and UTF-8 text to an okio sink. */
class ByteSink(private val sink: BufferedSink) {
    fun writeDecimal(value: Long) {
        sink.writeDecimalLong(value)
    }

    fun writeByte(value: Int) {
        sink.writeByte(value)
    }

    fun writeText(text: String) {
        sink.writeUtf8(text)
    }
}
