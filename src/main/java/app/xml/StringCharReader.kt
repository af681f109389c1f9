/*
 * Serves the characters of a fixed string through a cursor. Reads and skip advance the cursor,
 * mark saves it and reset restores it. close sets the cursor to -1, which read() rejects and
 * ready() reports as false.
 */
package app.xml

import java.io.Reader
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.min

/**
 * Reader over the given string; every operation is guarded by a lock.
 */
class StringCharReader(
  private val sequence: String
) : Reader() {

  private var position: Int = 0

  private var markPosition: Int = 0

  private val lock = ReentrantLock()

  override fun close() {
    lock.withLock {
      position = -1
    }
  }

  override fun mark(readAheadLimit: Int) {
    lock.withLock {
      markPosition = position
    }
  }

  /**
   * Marks never expire, since mark ignores readAheadLimit and keeps only the position.
   */
  override fun markSupported(): Boolean = true

  override fun read(): Int {
    return lock.withLock {
      if (position < 0)
        throw IllegalStateException("Reader closed")
      if (position >= sequence.length) {
        -1
      } else {
        position += 1
        sequence[position - 1].code
      }
    }
  }

  override fun ready(): Boolean {
    return lock.withLock {
      position in 0 until sequence.length
    }
  }

  override fun reset() {
    lock.withLock {
      position = markPosition
    }
  }

  override fun skip(n: Long): Long {
    return lock.withLock {
      // The step is capped at the characters left; with length 10 at position 7, skip(5) moves 3
      // and returns 3.
      val newPosition = position + min(n, (sequence.length - position).toLong()).toInt()
      val skipped = newPosition - position
      position = newPosition
      skipped.toLong()
    }
  }

  override fun read(cbuf: CharArray, off: Int, len: Int): Int {
    return lock.withLock {
      if (position >= sequence.length)
        -1
      else {
        val start = position
        // Copies at most the remaining characters, so with length 10 at position 8, len 5 fills
        // two slots starting at off and returns 2.
        val length = min(len, sequence.length - position)
        for (i in off until off + length) {
          cbuf[i] = sequence[position]
          position += 1
        }
        position - start
      }
    }
  }
}
