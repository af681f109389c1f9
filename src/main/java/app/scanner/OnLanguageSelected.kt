package app.scanner

import app.network.MiscUtils
import com.cloud.sophon.android.android.models.views.RecognizerLanguageItem

/**
 * Intent carrying the chosen recognizer language item, as passed to handleIntent.
 */
data class OnLanguageSelected(val item: RecognizerLanguageItem) : MiscUtils()
