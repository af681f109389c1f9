package app.startup

/** Marks the app's services as ready; MyApplication.onCreate initializes it before anything looks a service up. */
object AppInitializer {
    @Volatile
    var initialized: Boolean = false
        private set

    fun initialize() {
        initialized = true
    }
}
