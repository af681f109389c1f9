package serialization

/** See json.JsonSerializer. */
typealias JsonSerializer = json.JsonSerializer
