/*
 * Stateless message with a shared instance, sent by DispatchAction at index 17 just before it logs
 * an event; equals matches any instance, and hashCode is constant.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class InAppReviewDialogOnClickGoToRating extends CommonUtils {
    public static final InAppReviewDialogOnClickGoToRating instance = new InAppReviewDialogOnClickGoToRating();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof InAppReviewDialogOnClickGoToRating;
    }

    @Override
    public final int hashCode() {
        return 620739519;
    }

    @Override
    public final String toString() {
        return "InAppReviewDialogOnClickGoToRating";
    }
}
