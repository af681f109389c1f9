package download

/** See listener.DownloadListener2. */
typealias DownloadListener2 = listener.DownloadListener2
