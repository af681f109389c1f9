/*
 * Ad event that carries a URL; EmitTaskLink fills it with a task's link.
 */
package ads.reward

data class OpenTelegram(val url: String) : AdEventBase()
