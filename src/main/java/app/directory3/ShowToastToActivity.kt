/*
 * Navigation event that asks the activity to show a toast with a code and a message.
 */
package app.directory3

data class ShowToastToActivity(
    val code: Int,
    val msg: String
) : NavigationEvent()
