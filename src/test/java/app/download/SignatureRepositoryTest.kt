/*
 * Exercises SignatureRepository against a stub server, one server per test instance. Each test
 * first prepares the app and signs up a fresh account. The first test uploads a seal and checks
 * that it is listed only under its own type. It then deletes the seal and checks that it is gone
 * from both the local store and the server list. The second test reads the stored seal back,
 * passes syncSignatures a server list in which the same records have a new URL and name, and
 * expects the server's values in the result.
 */
package app.download

import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.models.dto.entity.PdfSignaturesItemDto
import com.cloud.sophon.android.models.enums.RequestMethodType
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.SignatureType
import com.cloud.sophon.android.models.requests.dto.PdfSignatureDeleteRequestDto
import com.cloud.sophon.android.models.requests.dto.PdfSignatureListRequestDto
import com.cloud.sophon.android.models.requests.dto.PdfSignatureUploadRequestDto
import app.entity.fromSignatureEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The scanner image list (/api/cd/scanner/image/...) as the PDF signature overlay calls it: upload, list, delete. */
@RunWith(RobolectricTestRunner::class)
class SignatureRepositoryTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own server here, and
     * stopServer stops it afterwards.
     */
    private val server = StubServer.start()

    @After fun stopServer() = server.stop()

    @Suppress("UNCHECKED_CAST")
    @Test fun uploadedSealIsListedThenDeleted() = runBlocking {
        Launch.prepare(server)
        // The nanoTime suffix makes each sign-up a new account, so its signature lists start
        // empty.
        Launch.signUp(server, "sign${System.nanoTime()}@example.com")
        val png = Uploads.localFile("seal.png", byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 1, 2, 3))
        val uploaded = SignatureRepository.uploadSignature(PdfSignatureUploadRequestDto(SignatureType.SEAL, png.path))
        // The response's toString is the failure message, so a failed upload shows what the server
        // answered.
        assertEquals(uploaded.toString(), ResponseCode.SUCCESS.code, uploaded.code)
        // This assumes a successful upload returns the created item as data; its signatureId is
        // the key used for listing and deleting.
        val id = (uploaded.data as PdfSignaturesItemDto).signatureId

        val seals = PdfSignatureListRequestDto(SignatureType.SEAL, RequestMethodType.NETWORK_ONLY)
        val listed = SignatureRepository.getNetworkSignatures(seals)
        // The seal list must hold exactly this one id and nothing else.
        assertEquals(listOf(id), (listed.data as List<PdfSignaturesItemDto>).map { it.signatureId })
        val handwritten = SignatureRepository.getNetworkSignatures(PdfSignatureListRequestDto(SignatureType.HANDWRITTEN, RequestMethodType.NETWORK_ONLY))
        // The same user's handwritten list is empty, which shows that listing filters by signature
        // type.
        assertEquals(emptyList<PdfSignaturesItemDto>(), handwritten.data)

        val deleted = SignatureRepository.deleteSignatures(PdfSignatureDeleteRequestDto(listOf(id), SignatureType.SEAL))
        assertEquals(deleted.toString(), ResponseCode.SUCCESS.code, deleted.code)
        // The local list is checked as well as the network list, so deleteSignatures must also
        // remove the local copy.
        assertEquals(emptyList<PdfSignaturesItemDto>(), SignatureRepository.getLocalSignatures(seals).data)
        assertEquals(emptyList<PdfSignaturesItemDto>(), SignatureRepository.getNetworkSignatures(seals).data)
    }

    @Test fun relistedSealKeepsTheServersNewUrlAndName() = runBlocking {
        Launch.prepare(server)
        Launch.signUp(server, "resign${System.nanoTime()}@example.com")
        SignatureRepository.uploadSignature(PdfSignatureUploadRequestDto(SignatureType.SEAL, Uploads.localFile("seal.png", byteArrayOf(1, 2, 3)).path))
        val seals = PdfSignatureListRequestDto(SignatureType.SEAL, RequestMethodType.NETWORK_ONLY)
        // The !! calls throw unless signUp left a current user with an id. The local rows are
        // mapped to the DTO shape that syncSignatures takes.
        val stored = SignatureRepository.getService().findByUserId(SignatureType.SEAL.code, SessionHolder.currentUser!!.userId!!).map { fromSignatureEntity(it) }
        // The server now lists the same signature under a new URL and name.
        val relisted = stored.map { it.copy(signature_url = it.signature_url + "?v=2", signature_name = "seal-2.png") }
        // The result is compared as ordered (url, name) pairs, so sync must keep the server's
        // order and values.
        val synced = SignatureRepository.syncSignatures(seals, relisted)
        assertEquals(relisted.map { it.signature_url to it.signature_name }, synced.map { it.signature_url to it.signature_name })
    }
}
