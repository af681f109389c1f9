package app.share

import app.event.ShareInputPwdEvent

/**
 * Carries the password as entered; no trimming or validation happens here.
 */
data class SubmitPassword(val password: String): ShareInputPwdEvent()
