/*
 * Stateless message type with a shared instance; equals matches any instance of this class and
 * hashCode returns one constant, keeping both methods consistent.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class GetBackendProductList3 extends CommonUtils {
    public static final GetBackendProductList3 instance = new GetBackendProductList3();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof GetBackendProductList3;
    }

    @Override
    public final int hashCode() {
        return -1965075626;
    }

    @Override
    public final String toString() {
        return "GetBackendProductList3";
    }
}
