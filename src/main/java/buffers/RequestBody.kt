package buffers

/** Something that request bytes can be written to. */
interface BodySink

/** A request body that is written in chunks. */
abstract class RequestBody : BodySink {
    abstract fun write(bytes: ByteArray, offset: Int, length: Int)
}
