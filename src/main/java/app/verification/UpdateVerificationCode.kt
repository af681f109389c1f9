package app.verification

import app.ui.compose.AppUtils

/**
 * Carries the entered code as given, with no length or digit check.
 */
data class UpdateVerificationCode(val verificationCode: String) : AppUtils()
