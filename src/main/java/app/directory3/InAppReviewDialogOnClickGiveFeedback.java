/*
 * Stateless message with a shared instance, sent by DispatchAction at index 18 before it logs an
 * event; any two instances are equal and share one constant hash.
 */
package app.directory3;

import app.util2.CommonUtils;

public final class InAppReviewDialogOnClickGiveFeedback extends CommonUtils {
    public static final InAppReviewDialogOnClickGiveFeedback instance = new InAppReviewDialogOnClickGiveFeedback();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof InAppReviewDialogOnClickGiveFeedback;
    }

    @Override
    public final int hashCode() {
        return -388074315;
    }

    @Override
    public final String toString() {
        return "InAppReviewDialogOnClickGiveFeedback";
    }
}
