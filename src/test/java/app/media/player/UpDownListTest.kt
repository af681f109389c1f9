/*
 * Launches the up/down list with a login item carrying a username, against a stub server started
 * and prepared before each test. The test checks that the username reaches the view model's state
 * and that the screen's texts include "800MB".
 */
package app.media.player

import android.content.Intent
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.main.updownlist.UpDownListActivity
import com.cloud.sophon.android.android.models.intent.LoginIntentItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** The up/down list: the login item's username reaches the state, and the screen shows its file rows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UpDownListTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
    }

    @After fun stopServer() = server.stop()

    /**
     * The screen is opened with an explicit intent, not through another page, so only the extra
     * passed below feeds it.
     */
    @Test fun loginItemsUsernameIsKeptAndRowsShow() {
        val intent = Intent(RuntimeEnvironment.getApplication(), UpDownListActivity::class.java)
            .putExtra("extra_login_intent_item", LoginIntentItem(username = "ada@example.com"))
        val screen = Launch.launch(intent, 2000) as UpDownListActivity
        assertEquals("ada@example.com", screen.viewModel.value.stateFlow.value.username)
        val texts = Launch.screenTexts(screen)
        // The failure message lists every text found on the screen.
        assertTrue(texts.toString(), "800MB" in texts)
    }
}
