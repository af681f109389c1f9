/*
 * Base failure for credential errors that rejects an empty type at construction; its companion
 * routes `createFrom` to one shared `CredentialExceptionFactory`.
 */
package app.credentials.errors

import errors.BaseTypedFailure

open class CredentialTypeException @JvmOverloads constructor(type: String, message: CharSequence? = null) : BaseTypedFailure(type, message) {
    init {
        // An empty type makes `require` throw `IllegalArgumentException` before the object can be
        // used.
        require(type.isNotEmpty()) { "type must not be empty" }
    }

    companion object {
        @JvmField
        val factory = CredentialExceptionFactory()

        @JvmStatic
        fun createFrom(type: String, message: String?): BaseTypedFailure {
            return factory.createFrom(type, message)
        }
    }
}
