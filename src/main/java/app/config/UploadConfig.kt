package app.config

import logging.AppLogger
import logging.NetworkState

/** The settings of the chunked upload, shared by every UploadTask. */
object UploadConfig {
    /** The debug setting "random MD5 upload": the files are not hashed, each gets a random checksum. */
    val fakeUploadEnabled: Boolean
        get() = AppLogger.useRandomMd5Upload

    /** Cellular when the app's network state says so, else Wi-Fi. */
    val networkType: NetworkType
        get() = if (AppLogger.networkState == NetworkState.CELLULAR) NetworkType.CELLULAR else NetworkType.WIFI

    /** How many chunks of a file upload at once; set for each file from its size and the network. */
    @Volatile
    var uploadConcurrency: Int = 3

    val maxConcurrentUploads: Int
        get() = uploadConcurrency
}
