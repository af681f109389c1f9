package app.resetpassword

import core.EmojiLoadCallback

/**
 * An intent that carries the username text for an update.
 */
data class UpdateUsername(
    val username: String
) : EmojiLoadCallback()
