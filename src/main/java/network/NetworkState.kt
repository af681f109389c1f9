package network

/** See app.network.NetworkState. */
typealias NetworkState = app.network.NetworkState
