package mathutil

object CheckedMath {
    /** a + b, or ArithmeticException when the sum overflows an Int. */
    @JvmStatic
    fun checkedAdd(a: Int, b: Int): Int = Math.addExact(a, b)
}
