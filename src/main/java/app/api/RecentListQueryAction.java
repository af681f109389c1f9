/*
 * Adds the paging parameters of a RecentListRequest to a Ktor URL builder, as a two-argument
 * function used where a URL block is expected. The mode fixed at construction picks the set: modes
 * 0 and 1 add the page number and page size, and any other mode also adds the channel id.
 */
package app.api;

import com.cloud.sophon.android.models.requests.RecentListRequest;

import app.utils.HttpRequestHelper;

import io.ktor.http.URLBuilder;
import io.ktor.util.StringValuesBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecentListQueryAction implements Function2<URLBuilder, URLBuilder, Unit> {
    public final int mode;
    public final RecentListRequest request;

    public RecentListQueryAction(RecentListRequest recentListRequest, int mode) {
        this.mode = mode;
        this.request = recentListRequest;
    }



    @Override
    public final Unit invoke(URLBuilder url, URLBuilder it) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                // urlParameters gets both builders with their parameter names and returns the
                // builder the page number goes into, while the page size goes straight into url's
                // parameters; page 2 with size 20 adds pagePagination.pageNum=2 and
                // pagePagination.pageSize=20.
                StringValuesBuilder parameters = HttpRequestHelper.urlParameters(url, "$this$url", it, "it");
                parameters.append("pagePagination.pageNum", String.valueOf(this.request.getPage()));
                url.getParameters().append("pagePagination.pageSize", String.valueOf(this.request.getPageSize()));
                return Unit.INSTANCE;
            case 1:
                StringValuesBuilder parameters2 = HttpRequestHelper.urlParameters(url, "$this$url", it, "it");
                parameters2.append("pagePagination.pageNum", String.valueOf(this.request.getPage()));
                url.getParameters().append("pagePagination.pageSize", String.valueOf(this.request.getPageSize()));
                return Unit.INSTANCE;
            default:
                StringValuesBuilder parameters3 = HttpRequestHelper.urlParameters(url, "$this$url", it, "it");
                parameters3.append("pagePagination.pageNum", String.valueOf(this.request.getPage()));
                url.getParameters().append("pagePagination.pageSize", String.valueOf(this.request.getPageSize()));
                url.getParameters().append("channelId", this.request.getChannelId());
                return Unit.INSTANCE;
        }
    }
}
