/*
 * Tests the profile screen and what it opens: the nickname editor, the avatar choice, log out and
 * account deletion. Each test signs up its own account, drives the screens by intents or taps, and
 * checks the server through AuthRepository.fetchProfile or server.userId. Log out and deletion are
 * also checked by a fresh default launch, which must land on the login selection.
 */
package com.cloud.sophon.android.android.activities.main.me.userinfo

import app.download.AuthRepository
import app.download.UserRepository
import app.nickname.SubmitNicknameIntent
import app.nickname.UpdateNickname
import app.userinfo.ResetUserAvatar
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.loginall.Screens
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.activities.main.me.userinfo.resetnickname.ResetNicknameActivity
import com.cloud.sophon.android.models.enums.LocalAvatarType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import stubserver.StubServer

/** The profile screen's jobs: the nickname editor it opens, the avatar choice, log out and account deletion. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileEditTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
        // As on a device without Android 14's credential service: log out's clearCredentialState goes to the
        // Play services provider (the stand-in), since Robolectric's framework service never answers.
        ShadowServiceManager.setServiceAvailability("credential", false)
    }

    @After fun stopServer() = server.stop()

    /** The nickname that the server now gives for the signed-in account. */
    private fun serverNickname(): String? {
        // Refreshes currentUser from the server, so the nickname read next is the server's.
        runBlocking { AuthRepository.fetchProfile() }
        return UserRepository.currentUser?.nickname
    }

    @Test fun newNicknameIsSavedAndShownOnTheProfileThatOpenedTheEditor() {
        Launch.signUp(server, "nick@example.com")
        // The controller is kept to step the profile through its lifecycle by hand.
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java).setup()
        Clicks.click(profile.get(), profile.get().getString(R.string.nickname))
        // The editor is started for a result; its request must be matched when the result is
        // delivered.
        val toEditor = shadowOf(profile.get()).nextStartedActivityForResult
        // Stops the profile, as when the editor covers it.
        profile.pause().stop()
        // Opening the editor with the profile's intent makes it the screen that returns the
        // result.
        val editor = Screens.open(ResetNicknameActivity::class.java, toEditor.intent)
        editor.viewModel.handleIntent(UpdateNickname("Robin Hood"))
        editor.viewModel.handleIntent(SubmitNicknameIntent)
        // Finishing is the editor's sign that the save completed.
        assertTrue(Screens.settle { editor.isFinishing })
        assertEquals("Robin Hood", serverNickname())

        // Back on the profile as Android returns there: restarted, then the result, then resumed.
        profile.restart()
        // The editor's own result code and intent are passed back to the profile.
        shadowOf(profile.get()).receiveResult(toEditor.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        profile.resume()
        // The new nickname appears among the profile's visible texts.
        assertTrue(Screens.settle { "Robin Hood" in Launch.screenTexts(profile.get()) })
    }

    @Test fun nicknameOfTwoLettersIsSaved() {
        Launch.signUp(server, "short@example.com")
        val screen = Screens.open(ResetNicknameActivity::class.java)
        // A two-letter nickname must pass the editor's checks.
        screen.viewModel.handleIntent(UpdateNickname("ab"))
        screen.viewModel.handleIntent(SubmitNicknameIntent)

        assertTrue(Screens.settle { screen.isFinishing })
        assertFalse(screen.viewModel.state.value.isLoading)
        assertEquals("ab", serverNickname())
    }

    @Test fun chosenAvatarIsSavedAndStoredForTheNextProfile() {
        Launch.signUp(server, "face@example.com")
        val profile = Screens.open(UserInfoActivity::class.java)
        // Index 3 corresponds to AVATAR_3 in the asserts that follow.
        profile.viewModel.handleIntent(ResetUserAvatar(3))

        assertTrue(Screens.settle { profile.viewModel.state.value.currentAvatar == LocalAvatarType.AVATAR_3 })
        // A newly opened profile must show the stored avatar, not only the screen that chose it.
        assertEquals(LocalAvatarType.AVATAR_3, Screens.open(UserInfoActivity::class.java).viewModel.state.value.currentAvatar)
        runBlocking { AuthRepository.fetchProfile() }
        // The server holds the avatar number as a Long.
        assertEquals(3L, UserRepository.currentUser?.localAvatar)
    }

    @Test fun loggedOutAccountStaysOutAtTheNextStart() {
        Launch.signUp(server, "out@example.com")
        val profile = Screens.open(UserInfoActivity::class.java)
        Clicks.click(profile, profile.getString(R.string.logout))
        assertEquals(LoginSelectActivity::class.java.name, Screens.nextStarted().component?.className)

        // Launch.intent() with no class stands for a fresh start of the app.
        val shown = Launch.launch(Launch.intent())
        // The failure message names the screen that was shown instead.
        assertTrue(shown.javaClass.name, shown is LoginSelectActivity)
    }

    @Test fun deletedAccountIsGoneOnTheServerAndAtTheNextStart() {
        Launch.signUp(server, "gone@example.com")
        val profile = Screens.open(UserInfoActivity::class.java)
        Clicks.click(profile, profile.getString(R.string.delete_account))
        // Confirms the deletion in the dialog that the first tap opens.
        Clicks.click(profile, profile.getString(R.string.delete_account_delete))
        // Waits until the server no longer knows the address.
        Launch.awaitUntil("the account deleted") { server.userId("gone@example.com") == null }

        val shown = Launch.launch(Launch.intent())
        assertTrue(shown.javaClass.name, shown is LoginSelectActivity)
    }
}
