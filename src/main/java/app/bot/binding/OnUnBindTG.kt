/*
 * An intent with no data: every instance equals every other, all of them hash to 0, and toString
 * returns fixed text.
 */
package app.bot.binding

class OnUnBindTG : BotBindingIntent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnUnBindTG) return false

        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "OnUnBindTG(id=)"
    }
}
