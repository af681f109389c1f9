package app.api

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ads4.DebugConfigs
import app.download.AuthRepository
import app.download.UserRepository
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.models.views.DebugConfigItem
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.requests.CheckVerificationRequest
import com.cloud.sophon.android.models.requests.SignUpRequest
import com.cloud.sophon.android.models.requests.UserPasswordLoginRequest
import com.cloud.sophon.android.models.requests.VerificationRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import stubserver.StubServer

/** The account calls of CloudApiClient, over the app's own HttpClient, against the stand-in backend (stubs/server). */
@RunWith(AndroidJUnit4::class)
class CloudApiClientTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        // The debug setting points every host at the stand-in.
        DebugConfigs.applyDebugConfig(DebugConfigItem(server.baseUrl, server.baseUrl, server.baseUrl, server.baseUrl))
    }

    @After fun stopServer() = server.stop()

    @Test fun signUpThenLogIn() = runBlocking {
        // The client as the app hands it out: LazyServices builds it over the app's HttpClient.
        val api = LazyServices.getService() as CloudApiClient
        val email = "alice@example.com"
        assertEquals(ResponseCode.SUCCESS.code, api.sendEmailCaptcha(VerificationRequest(email, 1)).code)
        val check = api.verifyEmailCaptcha(CheckVerificationRequest(server.lastCode(email), email))
        assertTrue(check.data!!.isValid)
        val signUp = api.signUp(SignUpRequest(check.data!!.checksum, email, "secret-1"))
        assertTrue(signUp.data!!.token.isNotEmpty())

        val login = api.loginWithEmail(UserPasswordLoginRequest(email, "secret-1"))
        assertEquals(ResponseCode.SUCCESS.code, login.code)
        assertEquals(email, login.data!!.user.email)
        // A wrong password is refused with the envelope's error code, not an exception.
        assertNotEquals(ResponseCode.SUCCESS.code, api.loginWithEmail(UserPasswordLoginRequest(email, "wrong")).code)
    }

    @Test fun signedInCallsCarryTheTokenAndFailuresComeBackAsCodes() = runBlocking {
        Launch.signUp(server, "bob@example.com")
        // The stored user's token goes out as "Authorization: Bearer" on each call.
        assertEquals(ResponseCode.SUCCESS.code, AuthRepository.fetchProfile().code)
        assertEquals("bob@example.com", UserRepository.currentUser!!.email)

        // A token the server no longer knows gets HTTP 401 with {code:401}: the envelope's code reaches the screens.
        UserRepository.currentUser = UserRepository.currentUser!!.copy(token = "revoked")
        assertEquals(ResponseCode.UNAUTHORIZED.code, AuthRepository.fetchProfile().code)

        // No server at all: the connection error becomes DEVICE_OFFLINE, not an exception.
        server.stop()
        assertEquals(ResponseCode.DEVICE_OFFLINE.code, AuthRepository.fetchProfile().code)
    }
}
