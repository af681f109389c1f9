/*
 * Hosts the password-reset screen. onCreate reads a LoginIntentItem from the launching intent and
 * writes its username into the view model's state. It then launches a coroutine that runs
 * CollectWhenStartedJob for this activity. ProvideContent supplies the Compose body by wrapping a
 * ContentSlotLambda in ScreenLayout.
 */
package com.cloud.sophon.android.android.activities.loginall.resetpassword

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope

import app.baseview.ScreenLayout
import app.channel.members.ContentSlotLambda
import app.resetpassword.CollectWhenStartedJob
import app.resetpassword.ResetPasswordViewModel

import com.cloud.sophon.android.android.activities.loginall.base.BaseLoginActivity
import com.cloud.sophon.android.android.models.intent.LoginIntentItem

import app.rentafen.IntentItemReader

import kotlinx.coroutines.launch

class ResetPasswordActivity : BaseLoginActivity() {
    /**
     * Resolved on first access from this activity's viewModelStore with the default factory and
     * creation extras, so a recreated activity gets the same ResetPasswordViewModel back.
     */
    val viewModel by ViewModelLazy(
        viewModelClass = ResetPasswordViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Android 13+ uses the typed extra lookup, older versions the untyped one
        val item = if (Build.VERSION.SDK_INT >= 33) IntentItemReader.getLoginIntentItem(intent) as LoginIntentItem? else intent.getParcelableExtra<Parcelable>("extra_login_intent_item") as? LoginIntentItem
        // With no item in the intent, the view model state is left as it is.
        item?.let { params ->
            viewModel.let {
                val mutableStateFlow = it.state
                // copy replaces only username and every other field keeps its value. This runs on
                // every onCreate, so after recreation the username is taken from the intent again.
                mutableStateFlow.value = mutableStateFlow.value.copy(username = params.username)
            }
        }
        // The coroutine is tied to lifecycleScope and is cancelled when the activity is destroyed.
        lifecycleScope.launch { CollectWhenStartedJob(this@ResetPasswordActivity)() }
    }

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = "",
            content = ContentSlotLambda(this, 29)()
        )
    }
}
