/*
 * Singleton event with no state. Equality is decided by class alone and the hash is a constant, so
 * equal instances always hash alike.
 */
package app.subscription;

import w.AppContextHolder;

public final class FinishedSubscriptionEvent extends AppContextHolder {
    public static final FinishedSubscriptionEvent INSTANCE = new FinishedSubscriptionEvent();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof FinishedSubscriptionEvent;
    }

    public int hashCode() {
        return 21970529;
    }

    public String toString() {
        return "FinishedSubscription";
    }
}
