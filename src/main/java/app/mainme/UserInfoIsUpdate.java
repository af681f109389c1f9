/*
 * Stateless intent telling the main "me" view model that user information has changed, with
 * INSTANCE as the shared value.
 */
package app.mainme;

public final class UserInfoIsUpdate extends MainMeInternalIntent {
    public static final UserInfoIsUpdate INSTANCE = new UserInfoIsUpdate();

    @Override
    public boolean equals(Object obj) {
        // Equal to any UserInfoIsUpdate, never to null.
        if (this != obj) {
            return (obj instanceof UserInfoIsUpdate) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1263595550;
    }

    @Override
    public String toString() {
        return "UserInfoIsUpdate";
    }
}
