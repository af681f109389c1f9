/*
 * Rebuilds a typed failure from a type string and message, falling back to `EmptyTypeFailure` when
 * the type is not recognised.
 */
package app.credentials.errors

import errors.BaseTypedFailure
import errors.EmptyTypeFailure
import json.TypeMismatchException

class CredentialExceptionFactory {
    fun createFrom(type: String, message: String?): BaseTypedFailure {
        try {
            // This is a substring match, so both the bare prefix and the prefix followed by "/"
            // and an error type reach the DOM-exception path.
            if (type.contains("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION")) {
                return CreatePublicKeyCredentialDomException.createFrom(type, message)
            } else {
                // Thrown only to reach the catch below, which turns an unknown type into an
                // `EmptyTypeFailure`.
                throw TypeMismatchException()
            }
        } catch (ex: TypeMismatchException) {
            return EmptyTypeFailure(type, message)
        }
    }
}
