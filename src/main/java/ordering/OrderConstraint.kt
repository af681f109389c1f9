package ordering

/** Child [before] must come before child [after]; -2 on either side means "all the others". */
data class OrderConstraint(val before: Int, val after: Int)

/** Where a child is pinned among its siblings. */
enum class OrderPlacement { BEFORE, AFTER }
