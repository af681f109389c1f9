// Stand-in for the service of androidx.credentials:credentials-play-services-auth whose manifest meta-data names the
// Google provider (see CredentialProviderPlayServicesImpl.kt); like the real one it only carries that meta-data.
package androidx.credentials.playservices

import android.app.Service
import android.content.Intent
import android.os.IBinder

class CredentialProviderMetadataHolder : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
