package com.cloud.sophon.android.android.activities.theme

import androidx.lifecycle.ViewModelProvider
import app.callbacks.SelectTheme
import app.callbacks.ThemeViewModel
import app.callbacks.ThemeViewModelFactory
import app.core.base.CommonUtils
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.loginall.Screens
import com.cloud.sophon.android.models.enums.AppTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** Choosing the theme on the theme screen. */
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

    private fun ThemeActivity.themeViewModel() =
        ViewModelProvider(this, ThemeViewModelFactory(CommonUtils.sharedPreferencesManager))[ThemeViewModel::class.java]

    @Test fun chosenThemeIsStoredForTheUserAndShownSelected() {
        val screen = Screens.open(ThemeActivity::class.java)
        screen.themeViewModel().handleIntent(SelectTheme(AppTheme.DARK))
        Screens.settle(1000)

        assertEquals(AppTheme.DARK, CommonUtils.sharedPreferencesManager.getTheme())
        assertEquals(AppTheme.DARK, Screens.open(ThemeActivity::class.java).themeViewModel().uiState.value.selectedTheme)
    }
}
