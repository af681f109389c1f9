/*
 * Carries the one setting that decides whether a topics call counts as an observation for the app.
 * Equality, hash and text form depend only on that flag.
 */
package ads.topics

class TopicsRequest(
    /** Returns whether the request should be treated as an observation for the app.  */
    @get:JvmName("shouldRecordObservation")
    val shouldRecordObservation: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopicsRequest) return false

        val that: TopicsRequest = other
        return "com.google.android.gms.ads" == "com.google.android.gms.ads" &&
            shouldRecordObservation == that.shouldRecordObservation
    }

    override fun hashCode(): Int {
        // Equal flags give equal hashes, keeping hashCode consistent with equals.
        return 1169068184 + shouldRecordObservation.hashCode()
    }

    override fun toString(): String {
        // The SDK name in the text is fixed, not a stored field.
        return "GetTopicsRequest: adsSdkName=com.google.android.gms.ads, shouldRecordObservation=$shouldRecordObservation"
    }
}
