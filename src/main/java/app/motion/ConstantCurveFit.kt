/*
 * Constant curve fit: both getPos overloads copy value regardless of t, and velocity and slope are
 * zero.
 */
package app.motion

import app.util2.CommonUtils

/** One point: the same [value] at every time. */
class ConstantCurveFit : CommonUtils() {
    var time: Double = 0.0
    var value: DoubleArray = DoubleArray(0)

    override fun getTimePoints(): DoubleArray = doubleArrayOf(time)

    override fun getPos(t: Double, outPos: DoubleArray) {
        // Precondition: outPos is no longer than value; extra columns of value are ignored.
        for (c in outPos.indices) outPos[c] = value[c]
    }

    override fun getPos(t: Double, outPos: FloatArray) {
        for (c in outPos.indices) outPos[c] = value[c].toFloat()
    }

    override fun getVelocity(t: Double, outDifferentials: DoubleArray) {
        outDifferentials.fill(0.0)
    }

    override fun getSlope(t: Double): Double = 0.0

    /**
     * Needs a non-empty value.
     */
    override fun getValue2(t: Double): Double = value[0]
}
