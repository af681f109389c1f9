/*
 * Payload-free search intent sent as INSTANCE; equals checks only the class and skips anything
 * inherited from ApiHosts, while hashCode and toString return fixed values.
 */
package search2;

import api.ApiHosts;

public final class OnLanmeZaItemClick extends ApiHosts {
    public static final OnLanmeZaItemClick INSTANCE = new OnLanmeZaItemClick();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLanmeZaItemClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -855201118;
    }

    public String toString() {
        return "OnLanmeZaItemClick";
    }
}
