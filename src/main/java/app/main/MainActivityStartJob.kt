/*
 * Extension that hands the activity to MainActivity.initialize.
 */
package app.main

import com.cloud.sophon.android.android.activities.main.MainActivity

private suspend fun MainActivity.startMainActivity() {
    MainActivity.initialize(this)
}
