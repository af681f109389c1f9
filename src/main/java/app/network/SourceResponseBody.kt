/*
 * Wraps a DataSource so that closing the body closes that source.
 */
package app.network

import app.io.DataSource

data class SourceResponseBody(val source: DataSource) : AutoCloseable {
    override fun close() {
        source.close()
    }
}
