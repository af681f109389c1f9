package app.lifecycle2

/** See app.log.LogTags. */
typealias LogTags = app.log.LogTags
