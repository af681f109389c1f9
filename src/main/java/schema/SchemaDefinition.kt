package schema

/** Marks the app database's schema (app.callbacks2.EmptyCallback), which AppDatabaseSchema creates and migrates. */
interface SchemaDefinition
