/*
 * Adds the limit of a SearchHistoryRequest to a Ktor URL builder as the "limit" query parameter;
 * both branches do the same, so the mode has no effect on the result.
 */
package app.api;

import com.cloud.sophon.android.models.requests.SearchHistoryRequest;

import app.utils.HttpRequestHelper;

import io.ktor.http.URLBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchHistoryQueryAction implements Function2<URLBuilder, URLBuilder, Unit> {
    public final int mode;
    public final SearchHistoryRequest request;

    public SearchHistoryQueryAction(SearchHistoryRequest searchHistoryRequest, int mode) {
        this.mode = mode;
        this.request = searchHistoryRequest;
    }

    @Override
    public final Unit invoke(URLBuilder url, URLBuilder it) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                // The limit goes through String.valueOf, so a limit of 10 is sent as limit=10.
                HttpRequestHelper.urlParameters(url, "$this$url", it, "it").append("limit", String.valueOf(this.request.getLimit()));
                return Unit.INSTANCE;
            default:
                HttpRequestHelper.urlParameters(url, "$this$url", it, "it").append("limit", String.valueOf(this.request.getLimit()));
                return Unit.INSTANCE;
        }
    }
}
