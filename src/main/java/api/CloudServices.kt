package api

import app.api.CloudApiClient
import app.api.LazyServices

/** The clients of the transfers. */
object CloudServices {
    /** The client for downloads: the app's transfer client, with long timeouts. */
    val downloadService: CloudApiClient get() = LazyServices.lazyBackup.value as CloudApiClient
}
