/*
 * Collects path segments, flattening groups into their segments, then applies the three values of
 * each visible entry to a Path, starting from the last entry added.
 */
package app.path.draw

import android.graphics.Matrix
import android.graphics.Path
import lm.PathGroup
import lm.PathOperation
import lm.PathSegment
import o7.PathTransformUtils

class PathOperationList(kind: Int) {
    @JvmField
    val items = ArrayList<Any>()

    /**
     * A group adds its segments in their own order; any other operation type is ignored.
     */
    fun addOperation(format: PathOperation) {
        val isSegment = format is PathSegment
        if (isSegment) {
            items.add(format)
        } else if (format is PathGroup) {
            for (segment in format.segments) {
                items.add(segment)
            }
        }
    }

    fun applyToPath(path: Path) {
        for (i in items.size - 1 downTo 0) {
            val state = items[i] as AdClosedState?
            // 未使用，仅读取静态字段
            val matrix: Matrix = PathTransformUtils.matrix
            if (state == null || state.hidden) {
                continue
            } else {
                // Each value is scaled before use: a first value of 50 becomes 0.5, and a third
                // value of 90 divided by 360 becomes 0.25.
                PathTransformUtils.transform(
                    path,
                    state.firstValue.getFloatValue() / 100f,
                    state.secondValue.getFloatValue() / 100f,
                    state.thirdValue.getFloatValue() / 360f
                )
            }
        }
    }
}
