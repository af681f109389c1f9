/*
 * Pairs an int type with a sort string; equality and hashing use both fields, so instances holding
 * the same pair match in sets and maps.
 */
package app.search2

import app.util2.CommonUtils

class SortSelect(
    val type: Int,
    val sort: String
) : CommonUtils() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SortSelect) return false

        if (type != other.type) return false
        if (sort != other.sort) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + sort.hashCode()
        return result
    }

    override fun toString(): String {
        return "SortSelect(type=$type, sort=$sort)"
    }
}
