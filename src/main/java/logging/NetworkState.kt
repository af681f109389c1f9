package logging

/** See app.network.NetworkState. */
typealias NetworkState = app.network.NetworkState
