package app.log

/** See json.JsonSerializer. */
typealias JsonSerializer = json.JsonSerializer
