/*
 * Tests that choosing a language on the language screen is stored in the settings, marked in the
 * list and applied to the default locale. Setup signs up an account on a fresh stub server. The
 * test then picks German from the view model's list, runs the select action directly and checks
 * all three effects.
 */
package com.cloud.sophon.android.android.activities.language

import app.download.SettingsStorage
import app.language.SelectLanguageAction
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.loginall.Screens
import com.cloud.sophon.android.models.enums.AppLanguage
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** Choosing the app's language on the language screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LanguageTest {
    /**
     * A new server is started for each test and stopped after it.
     */
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
        Launch.signUp(server, "language@example.com")
    }

    @After fun stopServer() = server.stop()

    @Test fun chosenLanguageIsStoredMarkedAndApplied() {
        val screen = Screens.open(LanguageActivity::class.java)
        // `first` throws if the list has no German entry, so the test fails before any selection.
        val german = screen.viewModel.state.value.showList.first { it.type == AppLanguage.DE_DE }
        SelectLanguageAction(german, screen.viewModel).invoke()
        // The default `done` never holds, so settle runs all 15 rounds of 100 ms counted time
        // before the asserts.
        Screens.settle(1500)

        assertEquals(AppLanguage.DE_DE, SettingsStorage.getSettingsCache().getCurrentLanguageType())
        // Comparing with a one-item list also fails if an earlier language is still marked.
        assertEquals(listOf(AppLanguage.DE_DE), screen.viewModel.state.value.showList.filter { it.isSelected }.map { it.type })
        assertEquals("de", Locale.getDefault().language)
    }
}
