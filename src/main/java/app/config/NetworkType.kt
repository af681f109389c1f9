package app.config

/** The kind of network an upload runs on, which sets how many chunks go at once. */
enum class NetworkType {
    WIFI,
    CELLULAR
}
