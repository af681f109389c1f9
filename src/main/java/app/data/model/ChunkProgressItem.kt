package app.data.model

/** The progress of one chunk of an upload: see SpeedSample. */
typealias ChunkProgressItem = SpeedSample
