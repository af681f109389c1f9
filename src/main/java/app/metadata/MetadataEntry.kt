package app.metadata

import java.nio.ByteBuffer

/** Where the emoji metadata list stands in a font file's buffer: the bytes, its start, its table and its size. */
class MetadataEntry {
    lateinit var data: ByteBuffer
    var start: Int = 0
    var offset: Int = 0
    var count: Short = 0
}
