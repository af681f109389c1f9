/*
 * Carries no data, so every instance equals every other and all share one fixed hash code.
 */
package app.channel.detail

class NavigateToSendEmail {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is NavigateToSendEmail
    }

    override fun hashCode(): Int = -172463059

    override fun toString(): String = "NavigateToSendEmailActivity(email=copyright@company.example)"
}
