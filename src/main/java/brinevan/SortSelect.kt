/*
 * Pairs an integer type with a sort string; two instances are equal only when both fields match.
 */
package brinevan

import app.ui.compose.AppUtils

class SortSelect(val type: Int, val sort: String) : AppUtils() {
	override fun toString() = "SortSelect(type=$type, sort=$sort)"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SortSelect) return false
		if (type != other.type) return false
		if (sort != other.sort) return false
		return true
	}

	override fun hashCode(): Int {
		var result = type
		// Mixes the two fields with the multiplier 31, so type 2 with a sort hash of 5 gives 67.
		result = 31 * result + sort.hashCode()
		return result
	}
}
