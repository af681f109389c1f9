/*
 * Action holding a code and message, emitted when a plain share save fails.
 */
package app.rentafen

data class ShowToastToActivity(val code: Int, val msg: String) : ActionBase2()
