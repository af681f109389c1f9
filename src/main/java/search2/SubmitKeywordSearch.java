/*
 * Payload-free search intent shared through INSTANCE; equality is by class only and hashCode is
 * constant, so the intent carries no keyword of its own.
 */
package search2;

import api.ApiHosts;

public final class SubmitKeywordSearch extends ApiHosts {
    public static final SubmitKeywordSearch INSTANCE = new SubmitKeywordSearch();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubmitKeywordSearch)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -564225241;
    }

    public String toString() {
        return "SubmitKeywordSearch";
    }
}
