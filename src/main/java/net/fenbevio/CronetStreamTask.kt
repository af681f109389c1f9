/*
 * Packs three deferred actions into one Runnable, chosen by the constructor through kind. Kinds 0
 * and 1 report a read or a write completion on a CronetBidirectionalStream. Under the stream's q
 * lock they stop if h() is true, then record the end of stream in x or y. The callback on c runs
 * after the lock is released, and CronetBidirectionalStream.a is called once both x is 4 and y is
 * 10. Any exception is handed to CronetBidirectionalStream.b. Kind 2 passes a Lifecycle.Event to a
 * LifecycleRegistry at most once.
 */
package net.fenbevio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import java.nio.ByteBuffer
import org.chromium.net.impl.CronetBidirectionalStream

class CronetStreamTask : Runnable {
    /**
     * This field holds the stream for kinds 0 and 1 but the Lifecycle.Event for kind 2, and data
     * holds the ByteBuffer or the registry to match.
     */
    val stream: Any
    var data: Any? = null
    var endOfStream = false
    val kind: Int

    constructor(stream: CronetBidirectionalStream) {
        this.kind = 0
        this.stream = stream
    }

    constructor(stream: CronetBidirectionalStream, buffer: ByteBuffer, endOfStream: Boolean) {
        this.kind = 1
        this.stream = stream
        data = buffer
        this.endOfStream = endOfStream
    }

    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) {
        this.kind = 2
        data = registry
        stream = event
    }

    /**
     * Example: if the read path has already set x to 4, a final write sets y to 10 and endStream
     * becomes true, so whichever side finishes second calls a().
     */
    private fun notifyWriteCompleted() {
        try {
            // data is cleared before the callback, so the task holds no reference to the buffer
            // afterward.
            val buffer = this.data as ByteBuffer?
            this.data = null
            var endOfStream = false
            var endStream = false
            synchronized((stream as CronetBidirectionalStream).q) {
                if ((stream as CronetBidirectionalStream).h()) {
                    // This return leaves notifyWriteCompleted without calling onWriteCompleted.
                    return
                }
                endOfStream = this.endOfStream
                if (endOfStream) {
                    (stream as CronetBidirectionalStream).y = 10
                    endStream = (stream as CronetBidirectionalStream).x == 4
                }
            }

            val stream1 = stream as CronetBidirectionalStream
            stream1.c.onWriteCompleted(stream1, stream1.z, buffer, endOfStream)
            if (endStream) {
                CronetBidirectionalStream.a(this.stream as CronetBidirectionalStream)
            }
        } catch (t: Exception) {
            CronetBidirectionalStream.b(this.stream as CronetBidirectionalStream, t)
        }
    }

    // kind 0: read completed, 1: write completed, otherwise: dispatch a lifecycle event once
    override fun run() {
        when (kind) {
            0 -> try {
                val buffer = this.data as ByteBuffer?
                data = null
                var endOfStream = false
                var endStream = false
                synchronized((stream as CronetBidirectionalStream).q) {
                    if ((stream as CronetBidirectionalStream).h()) {
                        // The return is non-local and leaves run, so no read callback is
                        // delivered.
                        return
                    }
                    endOfStream = this.endOfStream

                    if (endOfStream) {
                        (stream as CronetBidirectionalStream).x = 4
                        if ((stream as CronetBidirectionalStream).y == 10) {
                            endStream = true
                        }
                    } else {
                        (stream as CronetBidirectionalStream).x = 2
                    }
                }

                (stream as CronetBidirectionalStream).c.onReadCompleted(
                    stream as CronetBidirectionalStream,
                    (stream as CronetBidirectionalStream).z,
                    buffer, endOfStream
                )

                if (endStream) {
                    CronetBidirectionalStream.a(stream as CronetBidirectionalStream)
                }
            } catch (e: Exception) {
                CronetBidirectionalStream.b((stream as CronetBidirectionalStream), e)
            }
            1 -> notifyWriteCompleted()
            else -> if (!this.endOfStream) {
                (data as LifecycleRegistry).handleLifecycleEvent(stream as Lifecycle.Event)
                // Here endOfStream marks that the event was already dispatched, so running the
                // task again does nothing.
                this.endOfStream = true
            }
        }
    }
}
