/*
 * Drives the e-mail account screens against a stub server, and checks Google sign-in without an
 * account. Each test opens a screen with Screens.open and feeds intents to its view model. It
 * follows the app by taking the next started activity intent and opening that screen with it. The
 * mailed code comes back from server.lastCode, and server.userId shows whether the account exists.
 * enterCode and submit are the shared code and password steps of both sign-up and reset.
 */
package com.cloud.sophon.android.android.activities.loginall

import android.content.Intent
import app.auth.viewmodel.SubmitAction
import app.auth.viewmodel.UpdateConfirmPasswordAction
import app.auth.viewmodel.UpdatePasswordAction
import app.download.AuthRepository
import app.download.UserRepository
import app.login.SubmitLogin
import app.resetpassword.SubmitResetPassword
import app.verification.UpdateVerificationCode
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.loginall.login.LoginActivity
import com.cloud.sophon.android.android.activities.loginall.loginselect.LoginSelectActivity
import com.cloud.sophon.android.android.activities.loginall.resetpassword.ResetPasswordActivity
import com.cloud.sophon.android.android.activities.loginall.setpassword.SetPasswordActivity
import com.cloud.sophon.android.android.activities.loginall.signup.SignUpActivity
import com.cloud.sophon.android.android.activities.loginall.verificationcode.VerificationCodeActivity
import com.cloud.sophon.android.android.activities.splash.newuser.SplashNewUserActivity
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VerificationCodeType
import com.cloud.sophon.android.models.requests.dto.UserPasswordLoginDto
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowServiceManager
import signup.SubmitSignUp
import stubserver.StubServer

/** The account screens: e-mail sign-up with the mailed code, login, password reset; Google sign-in with no account. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmailAccountTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        Launch.prepare(server)
        // Emptying the started-activity queue makes nextStarted and nothingStarted see only
        // activities started from here on.
        Screens.forgetStarted()
    }

    @After fun stopServer() = server.stop()

    /**
     * peekNextStartedActivity leaves the intent queued, so settle stops early once any activity
     * starts. Negated, the result is true only if nothing started in up to 25 rounds of 100 ms.
     */
    private fun nothingStarted(millis: Long = 2500) =
        !Screens.settle(millis) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

    /** Types the mailed code on the code screen opened by [toCode]; gives the set-password screen it opens. */
    private fun enterCode(toCode: Intent, email: String): SetPasswordActivity {
        // toCode comes from sign-up or reset, and both must lead to the code screen.
        assertEquals(VerificationCodeActivity::class.java.name, toCode.component?.className)
        val code = Screens.open(VerificationCodeActivity::class.java, toCode)
        // The code screen moves on by itself once the right code is set; no submit intent follows
        // before nextStarted.
        code.viewModel.handleIntent(UpdateVerificationCode(server.lastCode(email)))
        val toPassword = Screens.nextStarted()
        assertEquals(SetPasswordActivity::class.java.name, toPassword.component?.className)
        // Opening the screen with the started intent keeps whatever the code screen put in it,
        // which is where verificationType differs between the flows.
        return Screens.open(SetPasswordActivity::class.java, toPassword)
    }

    /**
     * Password, then confirmation, then submit. Passing one argument makes both fields equal;
     * passing two can make them differ.
     */
    private fun SetPasswordActivity.submit(password: String, confirm: String = password) {
        viewModel.onIntent(UpdatePasswordAction(password))
        viewModel.onIntent(UpdateConfirmPasswordAction(confirm))
        viewModel.onIntent(SubmitAction.instance)
    }

    @Test fun signUpWithTheMailedCodeCreatesTheAccountAndOpensTheNewUserGuide() {
        val email = "new@example.com"
        val signUp = Screens.open(SignUpActivity::class.java)
        signUp.viewModel.handleIntent(SubmitSignUp(email))
        val password = enterCode(Screens.nextStarted(), email)
        // The code screen passed on that this password is for a registration.
        assertEquals(VerificationCodeType.REGISTRATION, password.viewModel.verificationType)
        password.submit("new-pass-1")

        assertEquals(SplashNewUserActivity::class.java.name, Screens.nextStarted().component?.className)
        // The app is signed in as the user the server created for this address.
        assertEquals(server.userId(email), UserRepository.currentUser?.userId)
    }

    @Test fun wrongCodeOrUnequalPasswordsGoNoFurther() {
        val email = "slip@example.com"
        val signUp = Screens.open(SignUpActivity::class.java)
        signUp.viewModel.handleIntent(SubmitSignUp(email))
        val toCode = Screens.nextStarted()
        val code = Screens.open(VerificationCodeActivity::class.java, toCode)
        // Chooses a code that always differs from the mailed one: "111111" if the mailed code is
        // "000000", otherwise "000000".
        val wrong = if (server.lastCode(email) == "000000") "111111" else "000000"
        code.viewModel.handleIntent(UpdateVerificationCode(wrong))
        assertEquals(true, nothingStarted())
        // Loading has ended, so the wrong code did not leave the screen stuck.
        assertFalse(code.viewModel.uiState.value.isLoading)

        // The right code still works after a wrong one; two different passwords create no account.
        val password = enterCode(toCode, email)
        // Two different passwords.
        password.submit("pass-one-1", "pass-two-2")
        assertEquals(true, nothingStarted())
        // The server has no account for the address, so the mismatch never reached it.
        assertNull(server.userId(email))
    }

    @Test fun emailLoginSignsInAndAWrongPasswordStaysOnTheLoginScreen() {
        val email = "login@example.com"
        // Creates the account outside the screens, then logs out so that the login screen starts
        // signed out.
        Launch.signUp(server, email, "right-pass-1")
        runBlocking { UserRepository.logOut() }
        // Drops the intents that the sign-up started.
        Screens.forgetStarted()
        val login = Screens.open(LoginActivity::class.java)

        // A wrong password must start no activity and end loading.
        login.viewModel.handleIntent(SubmitLogin(email, "wrong-pass-1"))
        assertEquals(true, nothingStarted())
        assertFalse(login.viewModel.uiState.value.isLoading)

        login.viewModel.handleIntent(SubmitLogin(email, "right-pass-1"))
        // The account is seconds old, so the login counts as a new user's and opens the guide.
        assertEquals(SplashNewUserActivity::class.java.name, Screens.nextStarted().component?.className)
        assertEquals(server.userId(email), UserRepository.currentUser?.userId)
    }

    @Test fun passwordResetWithTheMailedCodeSetsTheNewPassword() {
        val email = "reset@example.com"
        Launch.signUp(server, email, "old-pass-1")
        Screens.forgetStarted()
        val reset = Screens.open(ResetPasswordActivity::class.java)
        reset.viewModel.onIntent(SubmitResetPassword(email))
        val password = enterCode(Screens.nextStarted(), email)
        // Reset reuses the same code and password screens, marked as a password reset.
        assertEquals(VerificationCodeType.PASSWORD_RESET, password.viewModel.verificationType)
        password.submit("new-pass-2")

        // A finished reset leads to the login screen.
        val toLogin = Screens.nextStarted()
        assertEquals(LoginActivity::class.java.name, toLogin.component?.className)
        // Logs in through the repository, not the screen: the new password succeeds and the old
        // one does not.
        val login = runBlocking { AuthRepository.loginWithPassword(UserPasswordLoginDto(email, "new-pass-2")) }
        assertEquals(ResponseCode.SUCCESS.code, login.code)
        val old = runBlocking { AuthRepository.loginWithPassword(UserPasswordLoginDto(email, "old-pass-1")) }
        assertFalse(old.code == ResponseCode.SUCCESS.code)
    }

    @Test fun googleSignInWithNoAccountOpensGoogleSignInAndTheOtherButtonsStillWork() {
        // As on a device without Android 14's credential service: Credential Manager's Google provider (the stand-in)
        // finds no account on the device, so the login selection falls back to GoogleSignIn's own screen.
        ShadowServiceManager.setServiceAvailability("credential", false)
        val select = Screens.open(LoginSelectActivity::class.java)
        // The button is found by its visible text.
        Clicks.click(select, select.getString(R.string.login_with_google))
        // The intent goes to Play services' own sign-in activity.
        assertEquals(SignInHubActivity::class.java.name, Screens.nextStarted().component?.className)

        // The e-mail button on the same selection screen still starts the login screen.
        Clicks.click(select, select.getString(R.string.login_with_email))
        assertEquals(LoginActivity::class.java.name, Screens.nextStarted().component?.className)
    }
}
