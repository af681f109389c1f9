/*
 * Event holding a url and an Int title, declared as a MainEvent subtype.
 */
package app.main

data class NavigateToWebEvent(
  val url: String,
  val title: Int
): MainEvent()
