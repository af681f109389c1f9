package app.utils

/** See network.UrlUtils. */
typealias UrlUtils = network.UrlUtils
