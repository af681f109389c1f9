/*
 * Stateless UserInfoIntent singleton that EventDispatcher variant 5 dispatches; equality is by
 * type only, with a constant hash and fixed name.
 */
package app.userinfo;

public final class ResetEmail extends UserInfoIntent {
    public static final ResetEmail INSTANCE = new ResetEmail();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof ResetEmail;
    }

    @Override
    public int hashCode() {
        return -1053279936;
    }

    @Override
    public String toString() {
        return "ResetEmail";
    }
}
