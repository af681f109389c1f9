/*
 * Stateless singleton value sent by the SearchExecuteHandler default branch, after its analytics
 * event and keyboard hiding; equality is by type only.
 */
package app.search2;

import app.util2.CommonUtils;

public final class SubmitKeywordSearch extends CommonUtils {
    public static final SubmitKeywordSearch INSTANCE = new SubmitKeywordSearch();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SubmitKeywordSearch;
    }

    public final int hashCode() {
        return 1428345600;
    }

    public final String toString() {
        return "SubmitKeywordSearch";
    }
}
