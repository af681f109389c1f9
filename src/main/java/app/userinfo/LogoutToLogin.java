/*
 * Stateless UserInfoIntent singleton sent by EventDispatcher's default branch; any instance equals
 * any other, and the hash and name are fixed values.
 */
package app.userinfo;

public final class LogoutToLogin extends UserInfoIntent {
    public static final LogoutToLogin INSTANCE = new LogoutToLogin();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof LogoutToLogin;
    }

    @Override
    public int hashCode() {
        return 104896049;
    }

    @Override
    public String toString() {
        return "LogoutToLogin";
    }
}
