// Stand-in for the Vungle (Liftoff) SDK (com.vungle:vungle-ads), which is not served here:
// why a load failed.
package com.vungle.ads;

public class VungleError extends Exception {
    public static final int NO_SERVE = 10001;

    private final int code;

    public VungleError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
