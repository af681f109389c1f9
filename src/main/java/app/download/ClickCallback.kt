package app.download

import app.network.createCloudApiClient

/**
 * Builds, on first use, the API clients that LazyServices holds: [index] 8 is the API client (ktor configuration 9),
 * 9 the transfer client (configuration 4, with progress and long timeouts).
 */
class ClickCallback(private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        8 -> createCloudApiClient(9)
        else -> createCloudApiClient(4)
    }
}
