package app.flags

import java.io.InputStream

/** The HTTP flags read from the host's flags file, kept as the bytes that the file holds. */
class RefreshIntent(val bytes: ByteArray) {
    companion object {
        @JvmStatic
        fun parseFrom(input: InputStream): RefreshIntent = RefreshIntent(input.readBytes())
    }
}
