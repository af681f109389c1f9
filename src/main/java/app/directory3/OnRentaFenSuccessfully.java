/*
 * Stateless marker reached through INSTANCE; every OnRentaFenSuccessfully equals every other and
 * all share one constant hash.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class OnRentaFenSuccessfully extends CommonUtils {
    public static final OnRentaFenSuccessfully INSTANCE = new OnRentaFenSuccessfully();

    public String toString() {
        return "OnRentaFenSuccessfully";
    }

    public int hashCode() {
        return 917189780;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof OnRentaFenSuccessfully);
    }
}
