/*
 * Stateless message with a shared instance; because equals treats every instance of the class as
 * equal, hashCode returns one fixed constant for all of them.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class OnSubscriptionClick extends CommonUtils {
    public static final OnSubscriptionClick instance = new OnSubscriptionClick();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof OnSubscriptionClick;
    }

    @Override
    public final int hashCode() {
        return 1335523674;
    }

    @Override
    public final String toString() {
        return "OnSubscriptionClick";
    }
}
