package com.cloud.sophon.android.android.activities.loginall.base

import android.os.Bundle
import com.cloud.sophon.android.android.activities.base.BaseActivity
import app.ads4.SessionManager

/**
 * Base class for both Activities
 */
open class BaseLoginActivity: BaseActivity() {

    /**
     * Every login screen joins the shared SessionManager list for as long as it exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // add activity to session manager
        SessionManager.activities.add(this)
    }

    /**
     * Pairs with the add in onCreate so the shared list never keeps a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // remove activity from session manager
        SessionManager.activities.remove(this)
    }

}
