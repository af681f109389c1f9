package applog

/** The app's logger and flags: see logging.AppLogger. */
typealias AppLogger = logging.AppLogger
