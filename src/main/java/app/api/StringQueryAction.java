/*
 * Appends one string to a Ktor URL builder as a query parameter whose name is chosen by the mode
 * given at construction.
 */
package app.api;

import app.utils.HttpRequestHelper;

import io.ktor.http.URLBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringQueryAction implements Function2<URLBuilder, URLBuilder, Unit> {

    /**
     * Appended unchanged as the parameter value; the mode alone decides which name it goes under.
     */
    public final String value;
    public final int mode;


    public StringQueryAction(String str, int mode) {
        this.mode = mode;
        this.value = str;
    }

    @Override
    public final Unit invoke(URLBuilder url, URLBuilder it) {
        int mode = this.mode;
        // Modes 0, 3 and any unlisted mode use "url", modes 1 and 4 use "namespace", and mode 2
        // uses "taskType"; mode 2 with value "x" adds taskType=x.
        switch (mode) {
            case 0:
                HttpRequestHelper.urlParameters(url, "$this$url", it, "it").append("url", this.value);
                return Unit.INSTANCE;
            case 1:
                HttpRequestHelper.urlParameters(url, "$this$url", it, "it").append("namespace", this.value);
                return Unit.INSTANCE;
            case 2:
                HttpRequestHelper.urlParameters(url, "$this$url", it, "it").append("taskType", this.value);
                return Unit.INSTANCE;
            case 3:
                HttpRequestHelper.urlParameters(url, "$this$url", it, "it").append("url", this.value);
                return Unit.INSTANCE;
            case 4:
                HttpRequestHelper.urlParameters(url, "$this$url", it, "it").append("namespace", this.value);
                return Unit.INSTANCE;
            default:
                HttpRequestHelper.urlParameters(url, "$this$url", it, "it").append("url", this.value);
                return Unit.INSTANCE;
        }
    }
}
