package app.json

/** See json.JsonSerializer. */
typealias JsonSerializer = json.JsonSerializer
