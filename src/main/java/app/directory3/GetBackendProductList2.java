/*
 * Singleton marker object extending CommonUtils; any two instances compare equal, share one fixed
 * hash code and print the class's simple name.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class GetBackendProductList2 extends CommonUtils {
    public static final GetBackendProductList2 INSTANCE = new GetBackendProductList2();

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof GetBackendProductList2);
    }

    @Override
    public int hashCode() {
        return -1965075627;
    }

    @Override
    public String toString() {
        return "GetBackendProductList2";
    }
}
