package app.channel.save

// Yields null for every item.
val EMPTY_ITEM_CALLBACK: (Any?) -> Any? = { null }
