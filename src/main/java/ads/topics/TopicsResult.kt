/*
 * Holds the topics returned by a fetch and compares them as an unordered collection, so list order
 * never affects equality or hash.
 */
package ads.topics

import java.util.HashSet
import java.util.Objects

class TopicsResult(
    val topics: List<Topic2>
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (o !is TopicsResult) {
            return false
        }

        val topic = topics
        val size = topic.size
        val responseTopics = o.topics

        // Sizes are compared before sets because sets drop duplicates. For example, [A, A, B] and
        // [A, B, B] still compare equal: both have size 3 and the set {A, B}.
        if (size != responseTopics.size) {
            return false
        }

        val thisTopicsSet: MutableSet<Topic2> = HashSet<Topic2>(topic)
        val thatTopicsSet: MutableSet<Topic2> = HashSet<Topic2>(responseTopics)
        return thisTopicsSet == thatTopicsSet
    }

    override fun hashCode(): Int {
        // Hashing a set built from the list makes order irrelevant, matching equals.
        return Objects.hash(HashSet<Topic2>(this.topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
