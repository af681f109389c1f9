package app.json

/** The JSON writer under the name BrowserViewModel uses: see json.JsonSerializer. */
typealias Json = json.JsonSerializer
