/*
 * Implements an okio Sink in one of two roles selected by kind. Kind 0 forwards each call to a
 * wrapped sink and passes any IOException to a callback. After the first failure, later writes are
 * discarded, while flush and close still reach the delegate. Kind 1 compresses written bytes with
 * a Deflater: write feeds the deflater one source segment at a time, deflate drains its output
 * straight into the RealBufferedSink's buffer, flush adds a sync flush, and close finishes and
 * ends the deflater before closing the sink.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compress

import java.io.IOException
import java.util.zip.Deflater
import okio.Buffer
import okio.RealBufferedSink
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount

class CompressingSink private constructor(
    val kind: Int,
    val delegate: Any,
    val payload: Any,
) : Sink {

    /**
     * For kind 0, this flag is set on a delegate failure and makes write skip its bytes. For kind
     * 1, it is set at the end of close so a second close returns at once.
     */
    var closed: Boolean = false

    constructor(sink: Sink, onError: (IOException) -> Unit) : this(0, sink, onError)
    constructor(sink: RealBufferedSink, deflater: Deflater) : this(1, sink, deflater)

    @Suppress("UNCHECKED_CAST")
    override fun write(source: Buffer, byteCount: Long) {
        when (kind) {
            0 -> {
                if (closed) {
                    source.skip(byteCount)
                } else {
                    try {
                        (delegate as Sink).write(source, byteCount)
                    } catch (e: IOException) {
                        // Marked closed before the callback runs, so writes made from inside the
                        // callback are already discarded.
                        closed = true
                        (payload as (IOException) -> Unit)(e)
                    }
                }
            }
            else -> {
                val deflater = payload as Deflater
                checkOffsetAndCount(source.size, 0L, byteCount)
                var remaining = byteCount
                while (remaining > 0) {
                    // head cannot be null here, because checkOffsetAndCount confirmed the source
                    // holds at least byteCount bytes.
                    val head = source.head!!
                    // Takes at most one segment per pass. For example, 10000 bytes spread over
                    // segments of 8192 and 1808 bytes take two passes.
                    val toWrite = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
                    deflater.setInput(head.data, head.pos, toWrite)
                    deflate(false)
                    // deflate(false) returns only once the deflater needs input, so this segment's
                    // bytes are consumed before the segment is advanced or recycled.
                    source.size -= toWrite
                    head.pos += toWrite
                    if (head.pos == head.limit) {
                        source.head = head.pop()
                        SegmentPool.recycle(head)
                    }
                    remaining -= toWrite
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun flush() {
        when (kind) {
            0 -> {
                try {
                    (delegate as Sink).flush()
                } catch (e: IOException) {
                    closed = true
                    (payload as (IOException) -> Unit)(e)
                }
            }
            else -> {
                // SYNC_FLUSH pushes out all pending compressed data before the sink itself is
                // flushed.
                deflate(true)
                (delegate as RealBufferedSink).flush()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun timeout(): Timeout {
        return when (kind) {
            0 -> (delegate as Sink).timeout()
            else -> (delegate as RealBufferedSink).sink.timeout()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun close() {
        when (kind) {
            0 -> {
                try {
                    (delegate as Sink).close()
                } catch (e: IOException) {
                    closed = true
                    (payload as (IOException) -> Unit)(e)
                }
            }
            else -> {
                val deflater = payload as Deflater
                if (closed) return
                // Every step runs even if an earlier one throws. The first failure is kept and
                // rethrown after closed is set.
                var exception: Throwable? = null
                try {
                    deflater.finish()
                    deflate(false)
                } catch (e: Throwable) {
                    exception = e
                }
                try {
                    deflater.end()
                } catch (e: Throwable) {
                    if (exception == null) exception = e
                }
                try {
                    (delegate as RealBufferedSink).close()
                } catch (e: Throwable) {
                    if (exception == null) exception = e
                }
                closed = true
                if (exception != null) throw exception
            }
        }
    }

    /**
     * Writes deflater output directly into the tail segment of the sink's buffer. It stops when
     * the deflater produces nothing and needs input. A tail segment that stayed empty is popped
     * back to the pool.
     */
    fun deflate(syncFlush: Boolean) {
        val sink = delegate as RealBufferedSink
        val buffer = sink.buffer
        val deflater = payload as Deflater
        while (true) {
            val s = buffer.writableSegment(1)
            val values = s.data
            val pos = s.limit
            // free space left in the 8192-byte segment
            val limit = 8192 - pos
            // Deflater.deflate throws NullPointerException after end(), so that case surfaces to
            // callers as an IOException.
            val written = try {
                if (syncFlush) {
                    deflater.deflate(values, pos, limit, Deflater.SYNC_FLUSH)
                } else {
                    deflater.deflate(values, pos, limit)
                }
            } catch (e: NullPointerException) {
                throw IOException("Deflater already closed", e)
            }
            // When nothing is written but input is not needed, for example because the segment was
            // full, the loop asks writableSegment for fresh space.
            if (written > 0) {
                s.limit += written
                buffer.size += written.toLong()
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                if (s.pos == s.limit) {
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                return
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            1 -> "DeflaterSink($delegate)"
            else -> super.toString()
        }
    }
}
