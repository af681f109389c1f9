package app.config

/** The app-wide flags under this package's name: see app.context.AppContextHolder. */
object AppContextHolder {
    /** Whether the new-user guide shows its countdown event. */
    @JvmField
    var isShowCountdownEvent: Boolean = false

    val useTestItem: Boolean get() = app.context.AppContextHolder.useTestItem
}
