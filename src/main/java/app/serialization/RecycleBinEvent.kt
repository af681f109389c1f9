package app.serialization

/** The encoder that CommonUtils.encodeField writes a field to. */
abstract class RecycleBinEvent
