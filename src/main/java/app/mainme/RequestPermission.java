/*
 * Stateless navigation event asking for a permission. It extends NavigationEvent rather than the
 * intent base class used by its neighbours.
 */
package app.mainme;

public final class RequestPermission extends NavigationEvent {
    public static final RequestPermission INSTANCE = new RequestPermission();

    @Override
    public boolean equals(Object obj) {
        // Any RequestPermission is equal; null is not.
        if (this != obj) {
            return (obj instanceof RequestPermission) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 244233578;
    }

    @Override
    public String toString() {
        return "RequestPermission";
    }
}
