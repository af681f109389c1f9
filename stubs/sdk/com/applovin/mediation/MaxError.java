// Stand-in for AppLovin MAX (com.applovin:applovin-sdk), which is not served here:
// why a load or a show failed.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
