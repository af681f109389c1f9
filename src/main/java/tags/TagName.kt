package tags

import app.log.Logger

/** The tag of the caller's next log line; the log functions already tag their lines, so this gives the default tag. */
fun tagName(): String = Logger.tag
