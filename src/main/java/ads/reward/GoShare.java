/*
 * Stateless event with one shared INSTANCE; every GoShare equals every other and all share one
 * constant hash code.
 */
package ads.reward;

public final class GoShare extends AdEventBase {
    public static final GoShare INSTANCE = new GoShare();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof GoShare);
    }

    @Override
    public final int hashCode() {
        return -214108942;
    }

    @Override
    public final String toString() {
        return "GoShare";
    }
}
