package b3

/** See json.JsonSerializer. */
typealias JsonSerializer = json.JsonSerializer
