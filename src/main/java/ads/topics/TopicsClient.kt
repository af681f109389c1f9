/*
 * Fetches topics from the platform topics manager as a suspending call. buildRequest turns the
 * app's request into a platform request, and fetchTopics waits for the manager's callback. The
 * platform topics that come back are then copied into the app's own topic type.
 */
package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.credentials.ApiRequestFactory
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.core.os.asOutcomeReceiver

/**
 * A client that's used to fetch topics from the on-device `TopicsManager`.
 */
abstract class TopicsClient(val topicsManager: TopicsManager) :
    TopicsManager2() {

    open fun buildRequest(topicsRequest: TopicsRequest): GetTopicsRequest {
        // This default ignores topicsRequest, so the caller's observation flag is not applied
        // here; subclasses override it to pass the flag.
        return ApiRequestFactory.withAdsSdkName(ApiRequestFactory.createTopicsRequestBuilder()).build()
    }


    /**
     * Fetches the user's topics of interest from the on-device `TopicsManager`.
     */
    override suspend fun fetchTopics(
        request: TopicsRequest
    ): TopicsResult {
        val getTopicsRequest = buildRequest(request)
        // Runnable::run delivers the callback on whatever thread the manager uses, with no extra
        // executor. On a failed outcome the coroutine resumes with the exception, which
        // fetchTopics then throws.
        val getTopicsResponse: GetTopicsResponse = suspendCancellableCoroutine { continuation ->
            topicsManager.getTopics(
                getTopicsRequest,
                Runnable::run,
                continuation.asOutcomeReceiver()
            )
        }

        // Each platform topic keeps its taxonomy version, model version and topic ID, in the
        // response's order.
        return TopicsResult(getTopicsResponse.topics.map<android.adservices.topics.Topic, Topic2> { topic ->
            Topic2(
                topic.taxonomyVersion,
                topic.modelVersion,
                topic.topicId
            )
        })
    }
}
