package app.resetpassword

import core.EmojiLoadCallback

/**
 * An intent that carries the username for a reset submission.
 */
data class SubmitResetPassword(
    val username: String
) : EmojiLoadCallback()
