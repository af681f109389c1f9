/*
 * Holds a fixed-point decimal as an Int scaled by 10^digits, so 12.34 with two digits is
 * unscaledValue 1234. Comparison and equality first lift both values to the larger digit count, so
 * scale alone never makes two values differ. Hashing always throws.
 */
package app.math

import kotlin.math.max

/** 10 to the power of the index, for every power that fits in an Int. */
internal val powers = intArrayOf(1, 10, 100, 1_000, 10_000, 100_000, 1_000_000, 10_000_000, 100_000_000, 1_000_000_000)

/**
 * Implements a decimal fraction with fixed number of [digits] after floating point.
 */
internal class DecimalFraction(private val unscaledValue: Int, private val digits: Int) : Comparable<DecimalFraction> {
    init {
        require(digits >= 0) { "Digits must be non-negative, but was $digits" }
    }
    // The digit gap indexes powers, so it must be between 0 and 9. Raising multiplies. Lowering
    // divides and truncates toward zero, so 1234 at 2 digits becomes 123 at 1 digit.
    private fun rescale(newDigits: Int): Int {
        var value = unscaledValue
        if (newDigits != digits) {
            if (newDigits > digits) {
                value *= powers[newDigits - digits]
            } else {
                value /= powers[digits - newDigits]
            }
        }
        return value
    }
    override fun compareTo(other: DecimalFraction): Int {
        // Only the side with fewer digits is scaled up. For example, (15, 1) against (150, 2)
        // becomes 150 against 150, which compares equal.
        val digits = max(digits, other.digits)
        return rescale(digits).compareTo(other.rescale(digits))
    }
    override fun equals(other: Any?): Boolean =
        other is DecimalFraction && compareTo(other) == 0
    override fun hashCode(): Int =
        throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")
    override fun toString(): String {
        val unsignedIntPattern = powers[digits.toInt()]
        val degroupedValue = unscaledValue / unsignedIntPattern
        val fractionalValue = unscaledValue % unsignedIntPattern
        // Adding the power of ten before printing keeps the leading zeros of the fraction. For
        // example, 1205 at 2 digits gives 12 and 5, then 105 becomes "105", and removing the "1"
        // gives "05", so the text is "12.05".
        return degroupedValue.toString() + "." + (fractionalValue + unsignedIntPattern).toString().removePrefix("1")
    }
}
