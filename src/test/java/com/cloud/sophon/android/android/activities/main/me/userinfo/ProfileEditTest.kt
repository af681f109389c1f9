package com.cloud.sophon.android.android.activities.main.me.userinfo

import app.download.AuthRepository
import app.download.UserRepository
import app.nickname.SubmitNicknameIntent
import app.nickname.UpdateNickname
import app.userinfo.ResetUserAvatar
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.loginall.Screens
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** The profile's edits: the nickname screen and the avatar choice of the profile screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileEditTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
    }

    @After fun stopServer() = server.stop()

    /** The nickname that the server now gives for the signed-in account. */
    private fun serverNickname(): String? {
        runBlocking { AuthRepository.fetchProfile() }
        return UserRepository.currentUser?.nickname
    }

    @Test fun newNicknameIsSavedAndTheScreenClosesWithIt() {
        Launch.signUp(server, "nick@example.com")
        val screen = Screens.open(ResetNicknameActivity::class.java)
        screen.viewModel.handleIntent(UpdateNickname("Robin Hood"))
        screen.viewModel.handleIntent(SubmitNicknameIntent)

        assertTrue(Screens.settle { screen.isFinishing })
        assertEquals("Robin Hood", serverNickname())
    }

    @Test fun nicknameOfTwoLettersIsNotSent() {
        Launch.signUp(server, "short@example.com")
        val before = serverNickname()
        val screen = Screens.open(ResetNicknameActivity::class.java)
        screen.viewModel.handleIntent(UpdateNickname("ab"))
        screen.viewModel.handleIntent(SubmitNicknameIntent)

        assertFalse(Screens.settle(2000) { screen.isFinishing })
        assertFalse(screen.viewModel.state.value.isLoading)
        assertEquals(before, serverNickname())
    }

    @Test fun chosenAvatarIsSavedAndShown() {
        Launch.signUp(server, "face@example.com")
        val profile = Screens.open(UserInfoActivity::class.java)
        profile.viewModel.handleIntent(ResetUserAvatar(3))

        assertTrue(Screens.settle { profile.viewModel.state.value.currentAvatar == LocalAvatarType.AVATAR_3 })
        runBlocking { AuthRepository.fetchProfile() }
        assertEquals(3L, UserRepository.currentUser?.localAvatar)
    }
}
