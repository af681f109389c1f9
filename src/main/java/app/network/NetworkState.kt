package app.network

/** The kind of network the app last saw; transfers don't start while it is NONE. */
enum class NetworkState { NONE, CELLULAR, WIFI }
