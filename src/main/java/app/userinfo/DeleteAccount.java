/*
 * Stateless UserInfoIntent singleton that EventDispatcher variant 1 sends before hiding the
 * delete-account dialog; equality is by type and the hash is fixed.
 */
package app.userinfo;

public final class DeleteAccount extends UserInfoIntent {
    public static final DeleteAccount INSTANCE = new DeleteAccount();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        return obj instanceof DeleteAccount;
    }

    @Override
    public int hashCode() {
        return -133254289;
    }

    @Override
    public String toString() {
        return "DeleteAccount";
    }
}
