package app.channel.save

import com.cloud.sophon.android.android.activities.channel.detail.save.SaveActivity

// Suspends until the activity's checkAndShowAd() finishes
val initSaveLambda: suspend (SaveActivity) -> Unit = { activity ->
    activity.checkAndShowAd()
}
