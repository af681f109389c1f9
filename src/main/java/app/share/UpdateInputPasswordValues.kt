package app.share

import app.event.ShareInputPwdEvent

/**
 * Carries the password text typed so far, not a submission.
 */
data class UpdateInputPasswordValues(val password: String): ShareInputPwdEvent()
