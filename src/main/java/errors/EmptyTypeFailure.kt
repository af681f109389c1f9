/*
 * Concrete failure whose init throws IllegalArgumentException when the type string is empty.
 */
package errors

import kotlin.jvm.JvmOverloads

public class EmptyTypeFailure @JvmOverloads public constructor(
    type: String,
    detail: CharSequence? = null,
) : BaseTypedFailure(type, detail) {
    init {
        require(type.isNotEmpty()) { "type must not be empty" }
    }
}
