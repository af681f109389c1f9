package app.log

/** The debug log under the name BrowserViewModel uses: see Logger (its companion is the default logger). */
typealias DebugLog = Logger
