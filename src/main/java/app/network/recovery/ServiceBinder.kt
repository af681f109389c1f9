package app.network.recovery

import android.os.Binder
import com.cloud.sophon.android.android.service.mainService.MainServerService

/** What MainServerService hands to the activities that bind it: the service itself. */
class ServiceBinder(val service: MainServerService) : Binder()
