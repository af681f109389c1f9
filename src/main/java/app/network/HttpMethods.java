/*
 * Holds three shared CallbackAdapter constants, built with "GET", with RequestHeaders.METHOD and
 * with null as first argument, each with 21.
 */
package app.network;

import app.ads5.CallbackAdapter;

public abstract class HttpMethods {
    public static final CallbackAdapter GET = new CallbackAdapter("GET", 21);
    public static final CallbackAdapter  SECONDARY = new CallbackAdapter(RequestHeaders.METHOD, 21);
    public static final CallbackAdapter NONE = new CallbackAdapter(null, 21);
}
