/*
 * Stateless message type exposing a shared instance; equals accepts any instance of the class, and
 * hashCode returns one fixed constant, so all instances hash alike.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class OperationLoading extends CommonUtils {
    public static final OperationLoading instance = new OperationLoading();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof OperationLoading;
    }

    @Override
    public final int hashCode() {
        return 1600001415;
    }

    @Override
    public final String toString() {
        return "OperationLoading";
    }
}
