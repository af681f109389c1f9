/*
 * Implements a Worker whose execute always yields Size2.ORIGINAL; all instances compare equal and
 * share one hash code.
 */
package measure

class RealSizeResolver : Worker {
    override suspend fun execute(): Size2 {
        return Size2.ORIGINAL
    }

    override fun equals(other: Any?) = other is RealSizeResolver

    override fun hashCode() = Size2.ORIGINAL.hashCode()

    override fun toString() = "RealSizeResolver(size=${Size2.ORIGINAL})"
}
