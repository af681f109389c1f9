/*
 * An event carrying a fixed email string, with equality based only on the runtime class and that
 * email.
 */
package app.channel.settings

class NavigateToSendEmailEvent : ChannelSettingEvent() {
    val email: String = "copyright@company.example"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false

        other as NavigateToSendEmailEvent

        return email == other.email
    }

    /**
     * Every instance has the same email, so equal instances always agree with this constant hash.
     */
    override fun hashCode(): Int = -172463059

    override fun toString(): String = "NavigateToSendEmailActivity(email=$email)"
}
