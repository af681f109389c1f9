/*
 * Hosts the set-password screen. onCreate takes a LoginIntentItem from the launching intent and
 * copies three of its values into the AuthViewModel: validationToken goes into email,
 * verificationCodeType into verificationType, and username into uiState. It then launches
 * SetPasswordLifecycleScope for this activity in lifecycleScope. ProvideContent wraps a
 * ContentSlotLambda in ScreenLayout.
 */
package com.cloud.sophon.android.android.activities.loginall.setpassword

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope

import app.auth.viewmodel.AuthViewModel
import app.auth.viewmodel.SetPasswordLifecycleScope
import app.baseview.ScreenLayout
import app.channel.members.ContentSlotLambda

import com.cloud.sophon.android.android.activities.loginall.base.BaseLoginActivity
import com.cloud.sophon.android.android.models.intent.LoginIntentItem

import app.rentafen.IntentItemReader

import kotlinx.coroutines.launch

class SetPasswordActivity : BaseLoginActivity() {
    /**
     * Taken lazily from viewModelStore, so the instance outlives configuration changes and the
     * fields set below persist with it.
     */
    val viewModel by ViewModelLazy(
        viewModelClass = AuthViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()

        // Android 13+ uses the typed extra lookup, older versions the untyped one
        val parcelable = if (Build.VERSION.SDK_INT >= 33) IntentItemReader.getLoginIntentItem(intent) as LoginIntentItem? else intent.getParcelableExtra<Parcelable>("extra_login_intent_item") as? LoginIntentItem
        // Without an item, none of the three view model values is written.
        parcelable?.let {
            viewModel.apply {
                email = it.validationToken
                verificationType = it.verificationCodeType

                val mutableStateFlow = uiState
                // Only username changes in the copied state, and the other fields keep their
                // current values.
                mutableStateFlow.value = mutableStateFlow.value.copy(
                    username = it.username
                )
            }
        }
        // The coroutine is cancelled with lifecycleScope when the activity is destroyed.
        lifecycleScope.launch { SetPasswordLifecycleScope(this@SetPasswordActivity)() }
    }

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = "",
            content = ContentSlotLambda(this, 1)()
        )
    }
}
