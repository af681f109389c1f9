package app.directory

/** Tells the bot screen to empty its input field after a message went out. */
object ClearInput
