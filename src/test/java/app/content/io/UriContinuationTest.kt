/*
 * Checks that a UriContinuation resumed with success hands that same object on to the continuation
 * it wraps; the file-level suppression lets the test subclass Kotlin's internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.content.io

import androidx.test.core.app.ApplicationProvider
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl
import okio.Buffer
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UriContinuationTest {
    @Test fun resumedOpenHandsOnItsSource() {
        var handed: Any? = null
        // The outer completion records what it receives; invokeSuspend returns the result
        // unchanged, so ContinuationImpl forwards it as is.
        val caller = object : ContinuationImpl(Continuation<Any?>(EmptyCoroutineContext) { handed = it.getOrNull() }) {
            override fun invokeSuspend(result: Result<Any?>): Any? = result.getOrThrow()
        }
        val source = Buffer()
        UriContinuation(FileHelper(ApplicationProvider.getApplicationContext()), caller).resumeWith(Result.success(source))
        assertSame(source, handed)
    }
}
