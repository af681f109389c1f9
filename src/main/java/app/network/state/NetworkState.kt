package app.network.state

/** See app.network.NetworkState. */
typealias NetworkState = app.network.NetworkState
