/*
 * Abstract exception base whose message is the optional detail, as a String.
 */
package errors

import kotlin.jvm.JvmOverloads

public abstract class BaseTypedProblem @JvmOverloads public constructor(
    type: String,
    detail: CharSequence? = null,
) : Exception(detail?.toString())
