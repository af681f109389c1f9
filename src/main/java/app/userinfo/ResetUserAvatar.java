/*
 * UserInfoIntent value object carrying one avatar id; two instances are equal exactly when their
 * ids match, and hashCode and toString derive from it.
 */
package app.userinfo;

public final class ResetUserAvatar extends UserInfoIntent {
    public final int avatarId;

    public ResetUserAvatar(int avatarId) {
        super();
        this.avatarId = avatarId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ResetUserAvatar)) return false;

        ResetUserAvatar other = (ResetUserAvatar) obj;
        return this.avatarId == other.avatarId;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so avatarId 3 hashes to 3.
        return Integer.hashCode(avatarId);
    }

    @Override
    public String toString() {
        return "ResetUserAvatar(avatarId=" + avatarId + ")";
    }
}
