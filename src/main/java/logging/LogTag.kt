package logging

/** The log tags: see app.log.LogTags. */
typealias LogTag = app.log.LogTags
