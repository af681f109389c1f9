package feedback

import android.net.Uri

/** State of the feedback form: the picked images, the text, the reply e-mail and the sending flag. */
data class FeedBackModel(
    val imagePath: List<Uri>,
    val feedbackContent: String,
    val feedbackEmail: String,
    val scene: Int,
    val errorMessage: String,
    val isLoading: Boolean
)
