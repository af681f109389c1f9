/*
 * Checks theme choice on ThemeActivity after signing up a user on a stub server. Selecting dark
 * through the view model stores it in sharedPreferencesManager, and a freshly opened screen shows
 * it as selected. Clicking the dark label redraws the screen in a dark colour at once.
 */
package com.cloud.sophon.android.android.activities.theme

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.lifecycle.ViewModelProvider
import app.callbacks.SelectTheme
import app.callbacks.ThemeViewModel
import app.callbacks.ThemeViewModelFactory
import app.core.base.CommonUtils
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.loginall.Screens
import com.cloud.sophon.android.models.enums.AppTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** Choosing the theme on the theme screen; the screens follow it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
        Launch.signUp(server, "theme@example.com")
    }

    @After fun stopServer() = server.stop()

    /**
     * ViewModelProvider returns the instance already stored on the activity for this class, if
     * there is one, so this reaches the screen's own view model. Otherwise it builds one over the
     * shared preferences manager.
     */
    private fun ThemeActivity.themeViewModel() =
        ViewModelProvider(this, ThemeViewModelFactory(CommonUtils.sharedPreferencesManager))[ThemeViewModel::class.java]

    @Test fun chosenThemeIsStoredForTheUserAndShownSelected() {
        val screen = Screens.open(ThemeActivity::class.java)
        screen.themeViewModel().handleIntent(SelectTheme(AppTheme.DARK))
        // Lets the selection be written before the stored theme is read back.
        Screens.settle(1000)

        assertEquals(AppTheme.DARK, CommonUtils.sharedPreferencesManager.getTheme())
        // A newly opened screen takes its selection from the stored theme.
        assertEquals(AppTheme.DARK, Screens.open(ThemeActivity::class.java).themeViewModel().uiState.value.selectedTheme)
    }

    @Test fun chosenThemeRecoloursTheScreensAtOnce() {
        val screen = Screens.open(ThemeActivity::class.java)
        // Goes through the on-screen label rather than the view model, so the click handling is
        // covered too.
        Clicks.click(screen, screen.getString(R.string.theme_dark))

        val view = screen.window.decorView
        // Draws the whole window into a bitmap of the same size so its pixels can be read.
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // The screen's foot, white in the light theme, is drawn in a dark colour now.
        assertTrue(Color(drawn.getPixel(view.width / 2, view.height - 2)).luminance() < 0.2f)
    }
}
