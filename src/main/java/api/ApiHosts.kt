package api

/**
 * The supertype of the screen intents and events that extend ApiHosts in this package's importers. Its companion
 * gives the API base URL of u.ApiHosts.
 */
abstract class ApiHosts {
    companion object {
        val baseUrl: String get() = u.ApiHosts.baseUrl
    }
}
