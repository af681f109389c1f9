package com.cloud.sophon.android.android

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ResourcesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** R$string.java gives Subscribe 0x7f13000c and about_version 0x7f130031: aapt keeps both ids. */
    @Test fun pinnedStringIdsResolveToTheirTexts() {
        assertEquals(0x7f13000c, R.string.Subscribe)
        assertEquals("Subscribe", context.getString(0x7f13000c))
        // as AboutUsScreen formats it: stringResource(R.string.about_version, "1.0.26.1")
        assertEquals("About version 1.0.26.1", context.getString(0x7f130031, "1.0.26.1"))
    }
}
