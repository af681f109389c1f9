/*
 * Builds topics requests according to the version flag given to it by the factory.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import app.credentials.ApiRequestFactory

/**
 * A client that's used to fetch topics from the on-device `TopicsManager`.
 */
class PlatformTopicsClient(topicsManager: TopicsManager, val sdkVersion: Int) :
    TopicsClient(topicsManager) {

    override fun buildRequest(topicsRequest: TopicsRequest): GetTopicsRequest {
        // Version 1 copies the caller's shouldRecordObservation into the request. Any other value
        // uses the base builder, which sets only the SDK name, so the caller's flag is not
        // applied.
        if (sdkVersion == 1) {
            return ApiRequestFactory.withAdsSdkName(ApiRequestFactory.createTopicsRequestBuilder())
                .setShouldRecordObservation(topicsRequest.shouldRecordObservation)
                .build()
        } else {
            return super.buildRequest(topicsRequest)
        }
    }
}
