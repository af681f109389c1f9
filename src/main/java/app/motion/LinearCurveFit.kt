/*
 * Linear curve fit: at scans for t's segment and blends its end rows, slope returns the segment
 * gradient, and each public method applies them per column or to column 0.
 */
package app.motion

import app.util2.CommonUtils

/** Straight lines between [values] at [time]; outside the range the end values hold. */
class LinearCurveFit : CommonUtils() {
    /**
     * Assumed ascending, one entry per row of values.
     */
    var time: DoubleArray = DoubleArray(0)
    var values: Array<DoubleArray> = emptyArray()

    override fun getTimePoints(): DoubleArray = time

    private fun segment(t: Double): Int {
        var i = 0
        while (i < time.size - 2 && t > time[i + 1]) i++
        return i
    }

    private fun at(t: Double, column: Int): Double {
        val last = time.size - 1
        if (t <= time[0]) return values[0][column]
        if (t >= time[last]) return values[last][column]
        val i = segment(t)
        // With time [0, 1, 3] and t = 2, segment returns 1 and x is 0.5, halfway from values[1] to
        // values[2].
        val x = (t - time[i]) / (time[i + 1] - time[i])
        return values[i][column] + x * (values[i + 1][column] - values[i][column])
    }

    private fun slope(t: Double, column: Int): Double {
        // Outside the time range, or with fewer than two points, velocity is zero.
        if (time.size < 2 || t < time[0] || t > time[time.size - 1]) return 0.0
        val i = segment(t)
        return (values[i + 1][column] - values[i][column]) / (time[i + 1] - time[i])
    }

    override fun getPos(t: Double, outPos: DoubleArray) {
        for (c in outPos.indices) outPos[c] = at(t, c)
    }

    override fun getPos(t: Double, outPos: FloatArray) {
        for (c in outPos.indices) outPos[c] = at(t, c).toFloat()
    }

    override fun getVelocity(t: Double, outDifferentials: DoubleArray) {
        for (c in outDifferentials.indices) outDifferentials[c] = slope(t, c)
    }

    override fun getSlope(t: Double): Double = slope(t, 0)

    override fun getValue2(t: Double): Double = at(t, 0)
}
