/*
 * Static helpers that build Android platform request objects: a Topics request builder, optionally
 * tagged with a fixed ads SDK name, a measurement deletion builder, and credential-provider
 * request and caller-info objects. Each helper forwards its arguments unchanged to one constructor
 * or setter. The four stub methods do nothing.
 */
package app.credentials;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;
import android.content.pm.SigningInfo;
import android.os.Bundle;
import android.service.credentials.BeginCreateCredentialRequest;
import android.service.credentials.CallingAppInfo;

public abstract class ApiRequestFactory {
    // The following four methods are intentionally empty.
    public static void firstStub() {
    }

    public static void secondStub() {
    }

    public static void thirdStub() {
    }

    public static void fourthStub() {
    }

    public static GetTopicsRequest.Builder createTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    /**
     * Returns whatever the setter returns, so it can chain directly onto
     * createTopicsRequestBuilder.
     */
    public static GetTopicsRequest.Builder withAdsSdkName(GetTopicsRequest.Builder rq) {
        return rq.setAdsSdkName("com.google.android.gms.ads");
    }

    /**
     * The builder is created and discarded, so callers get nothing back from this call.
     */
    public static void createDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    public static BeginCreateCredentialRequest createBeginCreateRequest(String s, Bundle bl, CallingAppInfo info) {
        return new BeginCreateCredentialRequest(s, bl, info);
    }

    public static CallingAppInfo createCallingAppInfo(String s, SigningInfo i, String s2) {
        return new CallingAppInfo(s, i, s2);
    }
}
