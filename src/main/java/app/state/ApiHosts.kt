package app.state

/** The supertype of the screen intents and events that extend ApiHosts in this package's importers. */
abstract class ApiHosts
