/*
 * Stateless UserInfoIntent singleton dispatched by EventDispatcher variant 4; all instances are
 * equal, share a constant hash code and print the class name.
 */
package app.userinfo;

public final class ResetNickname extends UserInfoIntent {
    public static final ResetNickname INSTANCE = new ResetNickname();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof ResetNickname;
    }

    @Override
    public int hashCode() {
        return 78129226;
    }

    @Override
    public String toString() {
        return "ResetNickname";
    }
}
