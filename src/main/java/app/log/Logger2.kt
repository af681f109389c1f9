package app.log

/** The app's logger under the name the directory actions use: see app.log.Logger (its companion is the default logger). */
typealias Logger2 = Logger
