package launcher

/** The application Context and app-wide state: see app.context.AppContextHolder. */
typealias AppContextHolder = app.context.AppContextHolder
