/*
 * Data-free event reused via INSTANCE. It equals any object of its own class, returns a constant
 * hash and prints GooglePay.
 */
package app.subscription;

import w.AppContextHolder;

public final class GooglePayEvent extends AppContextHolder {
    public static final GooglePayEvent INSTANCE = new GooglePayEvent();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof GooglePayEvent;
    }

    public int hashCode() {
        return -305827011;
    }

    public String toString() {
        return "GooglePay";
    }
}
