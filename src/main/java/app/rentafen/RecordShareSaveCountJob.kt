/*
 * Records a share-save count activity event for the given value, stamped with the current time;
 * any exception is passed to the view model's error reporting instead of propagating.
 */
package app.rentafen

import com.cloud.sophon.android.models.enums.ActivityRecordType
import com.cloud.sophon.android.models.requests.ActivityRecordRequest
import app.download.ActivityRecordManager

class RecordShareSaveCountJob(private val value: String,private val viewModel: DirectoryListViewModel) {
    suspend fun run() {
        try {
            val activityRecordRequest = ActivityRecordRequest(ActivityRecordType.SAVE_SHARE_FILE_COUNT, value,
                System.currentTimeMillis())
            //调用接口
            ActivityRecordManager.saveActivityRecord(activityRecordRequest)
        }catch (e:Exception){
            // A null exception message becomes the text "null" here.
            viewModel.reportError(e.message.toString(),e)
        }

    }

}
