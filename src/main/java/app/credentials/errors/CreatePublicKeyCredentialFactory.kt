package app.credentials.errors

import androidx.credentials.exceptions.domerrors.DomError
import errors.BaseTypedFailure

/**
 * Rebuilds a CreatePublicKeyCredentialDomException from its type string: the DOM error's own type is the part after
 * the DOM-exception prefix and its slash.
 */
class CreatePublicKeyCredentialFactory {
    fun createFrom(type: String, message: String?): BaseTypedFailure {
        val domType = type.substringAfter("androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/")
        return CreatePublicKeyCredentialDomException(object : DomError(domType) {}, message)
    }
}
