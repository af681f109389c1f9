/*
 * A shared one-argument function that ignores its input and returns null.
 */
package app.taskupload.ui

internal val NullReturningLambda: (Any?) -> Any? = { null }
