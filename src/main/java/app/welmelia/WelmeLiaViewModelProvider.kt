package app.welmelia

import com.cloud.sophon.android.android.activities.pdf.eSignPDF.ESignPDFActivity

/**
 * Supplies the activity's view model factory (0), store (1) or creation extras (any other id).
 */
class WelmeLiaViewModelProvider(private val activity: ESignPDFActivity, private val id: Int) : Function0<Any> {
   override operator fun invoke(): Any {
      // Any id other than 0 or 1 yields the creation extras rather than failing.
      return when(id) {
      0 -> activity.defaultViewModelProviderFactory
      1 -> activity.viewModelStore
      else -> activity.defaultViewModelCreationExtras
      }
   }
}
