/*
 * Event without data exposed as INSTANCE. Any instance equals any other by the class check, shares
 * one fixed hash and prints CreateOrder.
 */
package app.subscription;

import w.AppContextHolder;

public final class CreateOrderEvent extends AppContextHolder {
    public static final CreateOrderEvent INSTANCE = new CreateOrderEvent();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof CreateOrderEvent;
    }

    public int hashCode() {
        return -2001274944;
    }

    public String toString() {
        return "CreateOrder";
    }
}
