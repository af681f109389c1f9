/*
 * Concrete problem whose init throws IllegalArgumentException when the type string is empty.
 */
package errors

import kotlin.jvm.JvmOverloads

public class EmptyTypeProblem @JvmOverloads public constructor(
    type: String,
    detail: CharSequence? = null,
) : BaseTypedProblem(type, detail) {
    init {
        require(type.isNotEmpty()) { "type must not be empty" }
    }
}
