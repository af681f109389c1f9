package app.api;

import app.utils.HttpRequestHelper;

import io.ktor.http.URLBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Appends one query parameter holding value. The name depends on mode: 1 and 4 use namespace, 2
 * uses taskType, and 0, 3 and any other mode use url.
 */
public final class StringQueryAction implements Function2<URLBuilder, URLBuilder, Unit> {

    public final String value;
    public final int mode;


    public StringQueryAction(String str, int mode) {
        this.mode = mode;
        this.value = str;
    }

    @Override
    public final Unit invoke(URLBuilder obj, URLBuilder obj2) {
        int mode = this.mode;
        URLBuilder uRLBuilder = (URLBuilder) obj;
        URLBuilder uRLBuilder2 = (URLBuilder) obj2;
        switch (mode) {
            case 0:
                // Running this twice on one builder adds a second value under the same name
                // instead of replacing it.
                HttpRequestHelper.urlParameters(uRLBuilder, "$this$url", uRLBuilder2, "it").append("url", this.value);
                return Unit.INSTANCE;
            case 1:
                HttpRequestHelper.urlParameters(uRLBuilder, "$this$url", uRLBuilder2, "it").append("namespace", this.value);
                return Unit.INSTANCE;
            case 2:
                HttpRequestHelper.urlParameters(uRLBuilder, "$this$url", uRLBuilder2, "it").append("taskType", this.value);
                return Unit.INSTANCE;
            case 3:
                HttpRequestHelper.urlParameters(uRLBuilder, "$this$url", uRLBuilder2, "it").append("url", this.value);
                return Unit.INSTANCE;
            case 4:
                HttpRequestHelper.urlParameters(uRLBuilder, "$this$url", uRLBuilder2, "it").append("namespace", this.value);
                return Unit.INSTANCE;
            default:
                HttpRequestHelper.urlParameters(uRLBuilder, "$this$url", uRLBuilder2, "it").append("url", this.value);
                return Unit.INSTANCE;
        }
    }
}
