/*
 * Cubic Hermite curve fit: inside the range at finds t's segment, maps t to x between 0 and 1 and
 * blends end values and tangents with the Hermite basis or its derivative; getSlope and getValue2
 * read column 0.
 */
package app.motion

import app.util2.CommonUtils

/** A cubic Hermite curve through [values] at [time], with the [tangents] that CommonUtils.createInterpolator computes. */
class MonotoneCurveFit : CommonUtils() {
    var time: DoubleArray = DoubleArray(0)
    var values: Array<DoubleArray> = emptyArray()
    /**
     * Tangents are slopes per unit of time, so the position formula multiplies them by the segment
     * length h.
     */
    var tangents: Array<DoubleArray> = emptyArray()

    override fun getTimePoints(): DoubleArray = time

    /** Beyond either end the curve goes on along the end tangent. */
    private fun at(t: Double, column: Int, derivative: Boolean): Double {
        val last = time.size - 1
        if (t <= time[0] || t >= time[last]) {
            val end = if (t <= time[0]) 0 else last
            // For example, end value 4, end tangent 2 and t one unit past the last point give 6,
            // while the derivative stays 2.
            return if (derivative) tangents[end][column] else values[end][column] + (t - time[end]) * tangents[end][column]
        }
        var i = 0
        while (i < last - 1 && t > time[i + 1]) i++
        val h = time[i + 1] - time[i]
        val x = (t - time[i]) / h
        val y0 = values[i][column]
        val y1 = values[i + 1][column]
        val m0 = tangents[i][column]
        val m1 = tangents[i + 1][column]
        // Value terms are divided by h so the slope is per unit of time, like the tangents.
        return if (derivative) {
            (6 * x * x - 6 * x) / h * y0 + (3 * x * x - 4 * x + 1) * m0 + (-6 * x * x + 6 * x) / h * y1 + (3 * x * x - 2 * x) * m1
        } else {
            val x2 = x * x
            val x3 = x2 * x
            (2 * x3 - 3 * x2 + 1) * y0 + (x3 - 2 * x2 + x) * h * m0 + (-2 * x3 + 3 * x2) * y1 + (x3 - x2) * h * m1
        }
    }

    override fun getPos(t: Double, outPos: DoubleArray) {
        for (c in outPos.indices) outPos[c] = at(t, c, false)
    }

    override fun getPos(t: Double, outPos: FloatArray) {
        for (c in outPos.indices) outPos[c] = at(t, c, false).toFloat()
    }

    override fun getVelocity(t: Double, outDifferentials: DoubleArray) {
        for (c in outDifferentials.indices) outDifferentials[c] = at(t, c, true)
    }

    override fun getSlope(t: Double): Double = at(t, 0, true)

    override fun getValue2(t: Double): Double = at(t, 0, false)
}
