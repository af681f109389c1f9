package app.render

import k6.k_2
import k6.l_2
import m6.i
import app.network2.n_2

/**
 * A decoder factory that returns a [RunInterruptibleSource] for SVG data, detected either by
 * the "image/svg+xml" MIME type or by the content of the source.
 */
class SvgDecoderFactory() : k_2 {

    override fun a(
        result: i,
        options: n_2,
    ): l_2? {
        // A MIME-type match skips content sniffing, so the source is read only when the type
        // differs.
        val isSvg = result.b == "image/svg+xml"
        return if (!isSvg && !result.a.source().isSvg()) {
            // Null means this factory declines the data.
            null
        } else {
            RunInterruptibleSource(result.a, options)
        }
    }

    /**
     * Checks whether the data starts with [MarkupTokens.LT_TAG] and contains
     * [MarkupTokens.SVG_TAG] within its first 1024 bytes.
     */
    private fun on.l_2.isSvg(): Boolean {
        val startsWithLt = U(0L, MarkupTokens.LT_TAG)
        if (!startsWithLt) {
            return false
        }
        return indexOfBytes(MarkupTokens.SVG_TAG, 0L, 1024L) != -1L
    }

    /**
     * Returns the index of [bytes] between [fromIndex] and [toIndex], or -1 if it isn't found.
     */
    private fun on.l_2.indexOfBytes(bytes: on.n_2, fromIndex: Long, toIndex: Long): Long {
        require(bytes.size() > 0) { "bytes is empty" }
        val firstByte = bytes.getByte(0)
        // A match must end before toIndex. For a 4-byte token and toIndex 1024, candidate starts
        // stop before 1020.
        val lastIndex = toIndex - bytes.size()
        var currentIndex = fromIndex
        while (currentIndex < lastIndex) {
            currentIndex = G(firstByte, currentIndex, lastIndex)
            if (currentIndex == -1L || U(currentIndex, bytes)) {
                return currentIndex
            }
            // Step past the rejected candidate so the next scan can't return it again.
            currentIndex++
        }
        return -1L
    }
}
