/*
 * Base activity that registers a browser screen in ActivityStack2 from onCreate until onDestroy.
 * onCreate is final, so subclasses add setup through initBrowser, which runs after super.onCreate
 * and registration.
 */
package com.cloud.sophon.android.android.activities.browser.base

import android.os.Bundle
import app.ads4.ActivityStack2
import com.cloud.sophon.android.android.activities.directoryoperation.DirectoryOperationActivity

open class BaseBrowserActivity : DirectoryOperationActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 添加到活动栈
        ActivityStack2.addActivity(this)
        // 初始化浏览器特有组件
        initBrowser()
    }

    /**
     * 初始化组件
     */
    protected open fun initBrowser() {
        // 子类可重写
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack2.removeActivity(this)
    }
}
