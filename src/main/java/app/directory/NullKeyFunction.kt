/*
 * Returns null for every item; the directory list passes it as contentType.
 */
package app.directory

object NullKeyFunction : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
