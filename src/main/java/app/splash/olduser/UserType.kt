package app.splash.olduser

/** Which paywall layout a guide shows: NEW when the retained guide gives the style2 Google Pay page a chance. */
enum class UserType {
    NEW,
    OLD
}
