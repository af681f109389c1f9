/*
 * Converts Long verification codes into enum constants.
 */
package com.cloud.sophon.android.models.enums

enum class VerificationCodeType(val code: Long) {
    REGISTRATION(1L),
    PASSWORD_RESET(2L);

    companion object {
        fun fromCode(code: Long): VerificationCodeType {
            // Unmatched codes, such as 0 or 3, yield REGISTRATION.
            return VerificationCodeType.entries.firstOrNull { it.code == code } ?: REGISTRATION
        }
    }
}
