/*
 * Stateless message type with one shared instance; equals accepts any instance of the class and
 * hashCode is a fixed constant, so all instances match.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class GetBackendProductList extends CommonUtils {
    public static final GetBackendProductList instance = new GetBackendProductList();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof GetBackendProductList;
    }

    @Override
    public final int hashCode() {
        return -1171768195;
    }

    @Override
    public final String toString() {
        return "GetBackendProductList";
    }
}
