package app.schedule

import app.fields.PathOperation

/** A ready date-time format that a format builder can take in. */
interface FormatStructure

/** A format built from one structure part ([inner]), which a builder attaches as it is. */
class WrappedFormat(val inner: PathOperation) : FormatStructure
