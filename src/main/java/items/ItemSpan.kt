package items

/** One laid-out item: its kind, its packed size, its value and the span of positions it covers. */
class ItemSpan(val kind: Int, val size: Long, val value: Any?, val start: Int, val end: Int)
