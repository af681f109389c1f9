/*
 * Stateless singleton of RefreshIntent rather than UserInfoIntent; it has no fields, so equality
 * is by type alone and hashCode returns one constant.
 */
package app.userinfo;

public final class ResetNicknameConfirm extends RefreshIntent {
    public static final ResetNicknameConfirm INSTANCE = new ResetNicknameConfirm();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof ResetNicknameConfirm;
    }

    @Override
    public int hashCode() {
        return 1479486762;
    }

    @Override
    public String toString() {
        return "ResetNicknameConfirm";
    }
}
