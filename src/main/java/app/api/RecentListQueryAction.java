package app.api;

import com.cloud.sophon.android.models.requests.RecentListRequest;

import app.utils.HttpRequestHelper;

import io.ktor.http.URLBuilder;
import io.ktor.util.StringValuesBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Adds paging parameters to a request URL. Only modes other than 0 and 1 also add channelId.
 */
public final class RecentListQueryAction implements Function2<URLBuilder, URLBuilder, Unit> {
    public final int mode;
    public final RecentListRequest request;

    public RecentListQueryAction(RecentListRequest recentListRequest, int mode) {
        this.mode = mode;
        this.request = recentListRequest;
    }



    @Override
    public final Unit invoke(URLBuilder obj, URLBuilder obj2) {
        int mode = this.mode;
        URLBuilder uRLBuilder = (URLBuilder) obj;
        URLBuilder uRLBuilder2 = (URLBuilder) obj2;
        switch (mode) {
            case 0:
                // Modes 0 and 1 build identical queries.
                StringValuesBuilder parameters = HttpRequestHelper.urlParameters(uRLBuilder, "$this$url", uRLBuilder2, "it");
                // Values are read from the request when the block runs. For example, page 2 with
                // size 20 gives pagePagination.pageNum=2 and pagePagination.pageSize=20.
                parameters.append("pagePagination.pageNum", String.valueOf(this.request.getPage()));
                uRLBuilder.getParameters().append("pagePagination.pageSize", String.valueOf(this.request.getPageSize()));
                return Unit.INSTANCE;
            case 1:
                StringValuesBuilder parameters2 = HttpRequestHelper.urlParameters(uRLBuilder, "$this$url", uRLBuilder2, "it");
                parameters2.append("pagePagination.pageNum", String.valueOf(this.request.getPage()));
                uRLBuilder.getParameters().append("pagePagination.pageSize", String.valueOf(this.request.getPageSize()));
                return Unit.INSTANCE;
            default:
                StringValuesBuilder parameters3 = HttpRequestHelper.urlParameters(uRLBuilder, "$this$url", uRLBuilder2, "it");
                parameters3.append("pagePagination.pageNum", String.valueOf(this.request.getPage()));
                uRLBuilder.getParameters().append("pagePagination.pageSize", String.valueOf(this.request.getPageSize()));
                // append adds a value rather than replacing, so running this twice on one builder
                // repeats each parameter.
                uRLBuilder.getParameters().append("channelId", this.request.getChannelId());
                return Unit.INSTANCE;
        }
    }
}
