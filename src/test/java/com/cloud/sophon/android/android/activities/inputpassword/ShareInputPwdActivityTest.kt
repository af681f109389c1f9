package com.cloud.sophon.android.android.activities.inputpassword

import com.cloud.sophon.android.android.Launch.Companion.awaitUntil
import app.download.DirectoryRepository
import app.share.SubmitPassword
import app.webview.ResourceId
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.activities.ixlaria.IxlaRiaListActivity
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.intent.IxlaRiaIntentItem
import com.cloud.sophon.android.android.models.intent.ShareInputPwdIntentItem
import com.cloud.sophon.android.models.enums.ShareFromType
import com.cloud.sophon.android.models.requests.dto.DirectoryCreateRequestDto
import com.cloud.sophon.android.models.requests.dto.GalteFenRequestDto
import com.cloud.sophon.android.models.results.dto.DirectoryCreateResultDto
import com.cloud.sophon.android.models.results.dto.ShareCreateResultDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * Opening a password-protected share: another account shares a folder, the signed-in receiver gets
 * ShareInputPwdActivity as CollectEffectsLambda starts it (extra_share_input_pwd_item_type) and enters the password.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShareInputPwdActivityTest {
    private lateinit var server: StubServer
    private lateinit var share: ShareCreateResultDto
    private lateinit var screen: ShareInputPwdActivity

    @Before fun openShare() {
        server = StubServer.start()
        Launch.prepare(server)
        Launch.signUp(server, "owner${System.nanoTime()}@example.com")
        share = runBlocking {
            val dir = DirectoryRepository.createDirectory(DirectoryCreateRequestDto("Holiday", null, null)).data as DirectoryCreateResultDto
            val item = GalteFenRequestDto.GalteFenRequestItemDto(dir.directoryId, "", true)
            DirectoryRepository.createShare(GalteFenRequestDto(ShareExpirationType.PERMANENT, true, listOf(item))).data as ShareCreateResultDto
        }
        Launch.signUp(server, "receiver${System.nanoTime()}@example.com")
        val intent = Launch.intent(ShareInputPwdActivity::class.java.name)
            .putExtra("extra_share_input_pwd_item_type", ShareInputPwdIntentItem(share.shareId, "", ShareFromType.LINK))
        screen = Launch.launch(intent, 500) as ShareInputPwdActivity
        // The share's owner is shown once the share's config came back.
        awaitUntil("share info") { !screen.viewModel.state.value.isLoading && screen.viewModel.state.value.email.isNotEmpty() }
    }

    @After fun stopServer() = server.stop()

    private val password get() = Regex("Password: (\\w+)").find(share.content)!!.groupValues[1]

    @Test fun linkWithPasswordAtTheStartOpensThisScreen() {
        Launch.started.clear()
        Launch.launch(Launch.intent(data = "sophon://share/content?shareId=${share.shareId}&password=$password"))
        assertTrue(Launch.started.toString(), ShareInputPwdActivity::class.java.name in Launch.started)
    }

    @Test fun rightPasswordOpensSharedList() {
        screen.viewModel.handleIntent(SubmitPassword(password))
        val app = shadowOf(RuntimeEnvironment.getApplication())
        awaitUntil("shared list started") { app.peekNextStartedActivity() != null }
        val next = app.nextStartedActivity
        assertEquals(IxlaRiaListActivity::class.java.name, next.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals(share.shareId, next.getParcelableExtra<IxlaRiaIntentItem>("extra_directory_intent_item")!!.shareId)
    }

    @Test fun wrongPasswordStaysWithHint() {
        val messages = mutableListOf<Any>()
        val watch = CoroutineScope(Dispatchers.Main).launch { screen.viewModel.eventsFlow.collect { messages += it } }
        screen.viewModel.handleIntent(SubmitPassword("nope"))
        awaitUntil("error hint") { ResourceId(R.string.password_error_hint) in messages }
        watch.cancel()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }
}
