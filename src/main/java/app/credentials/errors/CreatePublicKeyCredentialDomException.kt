/*
 * Builds a credential failure whose type string is a fixed prefix, a slash, then the DOM error's
 * type. The companion exposes `createFrom` for rebuilding such failures from a stored type and
 * message.
 */
package app.credentials.errors

import androidx.credentials.exceptions.domerrors.DomError
import errors.BaseTypedFailure

/**
 * The type is never empty, because the prefix is always present, so the parent's non-empty check
 * always passes.
 */
class CreatePublicKeyCredentialDomException @JvmOverloads constructor(domError: DomError, message: CharSequence? = null) : CredentialTypeException("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/" + (domError.type), message) {

    companion object {
        @JvmField
        val creator = CreatePublicKeyCredentialFactory()

        @JvmStatic
        fun createFrom(type: String, message: String?): BaseTypedFailure {
            // Delegates entirely to the shared `creator` instance; the companion adds no handling
            // of its own.
            return creator.createFrom(type, message)
        }
    }
}
