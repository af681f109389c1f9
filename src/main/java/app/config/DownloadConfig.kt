package app.config

/** The backend's hosts under the name the API client reads them by: see u.ApiHosts. */
typealias DownloadConfig = u.ApiHosts
