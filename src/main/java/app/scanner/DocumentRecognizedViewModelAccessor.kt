package app.scanner

import com.cloud.sophon.android.android.activities.mlkit.documentrecognized.DocumentRecognizedActivity

// Supplies the factory (0), the store (1) or the creation extras (other) of the activity.
class DocumentRecognizedViewModelAccessor(
    private val activity: DocumentRecognizedActivity,
    private val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        // Any kind other than 0 or 1, including negative values, returns the creation extras.
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
