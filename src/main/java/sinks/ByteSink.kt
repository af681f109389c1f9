package sinks

import java.io.ByteArrayOutputStream

/** Collects bytes in memory. */
class ByteSink : ByteArrayOutputStream()

object ByteSinks {
    @JvmStatic
    fun create(): ByteSink = ByteSink()
}
