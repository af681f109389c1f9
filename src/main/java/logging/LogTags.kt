package logging

/** See app.log.LogTags. */
typealias LogTags = app.log.LogTags
