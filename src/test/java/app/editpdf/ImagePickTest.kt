/*
 * Opens the PDF editor through the EditPdfTest helpers and switches to the seal tab. It triggers
 * the tab's add action and answers the picker the editor starts with a content URI, whose stream
 * is registered on Robolectric's content resolver. The test passes once the editor's state lists
 * exactly one seal, meaning the picked image was read, uploaded and listed.
 */
package app.editpdf

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.models.enums.OverlayType
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/** The seal tab's add opens the system image picker; the picked image is uploaded and listed as a seal. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagePickTest {
    private lateinit var server: StubServer

    @Before fun startServer() {
        server = StubServer.start()
        // This also grants the image permission that the editor asks for.
        EditPdfTest.signedIn(server)
    }

    @After fun stopServer() = server.stop()

    @Test fun pickedImageIsListedAsSeal() {
        val editor = EditPdfTest.openEditor()
        val viewModel = editor.editViewModel
        viewModel.onIntent(OnOverlayTabClick(OverlayType.SEAL))
        // The add action runs only after the seal tab has finished loading.
        Launch.awaitUntil("seal tab") { !viewModel.state.value.isLoading }
        EditPDFEventHandler(viewModel, 2)(OverlayType.SEAL) // the seal tab's add button
        Launch.idle(300)
        // This is the picker request the add action started; null means nothing was started for a
        // result.
        val picker = shadowOf(editor).nextStartedActivityForResult ?: error("no picker started")
        // The picker must ask for content of any image type.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("image/*", picker.intent.type)
        // The gallery's answer: a content URI of a red stamp image.
        val stamp = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val uri = Uri.parse("content://media/external/images/media/7")
        // The resolver returns these PNG bytes for the URI, so the editor can read the picked
        // image without any media store.
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(uri, stamp.toByteArray().inputStream())
        // Delivers the pick as the system would, with the URI as the result's data.
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        Launch.awaitUntil("seal listed") { viewModel.state.value.sealPaths.size == 1 }
    }
}
