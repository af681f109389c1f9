package ads

/** See app.ads4.ActivityStack. */
typealias ActivityStack = app.ads4.ActivityStack
