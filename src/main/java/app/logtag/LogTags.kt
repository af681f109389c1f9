package app.logtag

/** See app.log.LogTags. */
typealias LogTags = app.log.LogTags
