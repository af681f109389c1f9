/*
 * Event carrying one success flag; two instances are equal exactly when their flags match. Unlike
 * the flag-free NavigateToMainMeEvent, it extends SubscriptionEvent.
 */
package app.subscription;

import app.subscription.SubscriptionEvent;

public final class MainMeNavigationResult extends SubscriptionEvent {

    public final boolean success;

    public MainMeNavigationResult(boolean success) {
        this.success = success;
    }


    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainMeNavigationResult)) {
            return false;
        }
        MainMeNavigationResult navigationToMainMe = (MainMeNavigationResult) other;
        if (this.success != navigationToMainMe.success) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the same numbers as Boolean.hashCode: 1231 for true and 1237 for false. toString
        // prints the NavigationToMainMe name with the flag.
        return this.success ? 1231 : 1237;
    }

    public String toString() {
        return "NavigationToMainMe(success=" + this.success + ")";
    }
}
