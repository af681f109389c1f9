/*
 * Renders NewUserScreen in a bare ComponentActivity with its state set by hand, with no server
 * involved. The test checks that the screen shows the expected guide title and the continue
 * button.
 */
package app.newuser

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.models.results.GuidePageDatabase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The new-user guide: each loaded guide page is shown with its title and the continue button. */
@RunWith(RobolectricTestRunner::class)
class NewUserScreenTest {
    @Test fun aLoadedGuidePageIsShown() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val viewModel = NewUserViewModel()
        // The state is replaced before setContent, so the first composition already holds the
        // single page.
        viewModel.stateFlow.value = viewModel.stateFlow.value.copy(dataList = listOf(GuidePageDatabase("", "pdf", "PDF")))
        activity.setContent { NewUserScreen(viewModel) }
        Launch.idle(1000)
        val texts = Launch.screenTexts(activity)
        // The test expects the title from a string resource rather than any field of the page
        // data.
        assertTrue(texts.toString(), activity.getString(R.string.pdf_all_in_one_toolbox) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.continue_guide_but_text) in texts)
    }
}
