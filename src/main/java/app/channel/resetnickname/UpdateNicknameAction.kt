/*
 * Wraps a nickname as a value: equality and hash depend only on the nickname, so two actions with
 * the same text compare equal.
 */
package app.channel.resetnickname

import app.util.AppUtils

class UpdateNicknameAction(val nickname: String) : AppUtils() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateNicknameAction) return false
        if (nickname != other.nickname) return false
        return true
    }

    override fun hashCode(): Int {
        return nickname.hashCode()
    }

    override fun toString(): String {
        return "UpdateNickname(nickname=$nickname)"
    }
}
