package app.compose

/** A base URL as the hosts hold it: without surrounding blanks or trailing slashes, since every path is appended with its own leading slash. */
fun normalizeUrl(url: String): String = url.trim().trimEnd('/')
