/*
 * Hosts the sign-up screen. onCreate reads a LoginIntentItem from the launching intent and, when
 * one is present, writes its username into SignUpViewModel's publicUiState. It then creates a
 * SignUpLifecycleCollector for this activity and calls collect on it inside lifecycleScope.
 * ProvideContent wraps a ContentSlotLambda in ScreenLayout.
 */
package com.cloud.sophon.android.android.activities.loginall.signup

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope

import app.baseview.ScreenLayout
import app.channel.members.ContentSlotLambda

import com.cloud.sophon.android.android.activities.loginall.base.BaseLoginActivity
import com.cloud.sophon.android.android.models.intent.LoginIntentItem

import app.rentafen.IntentItemReader

import kotlinx.coroutines.launch

import signup.SignUpLifecycleCollector
import signup.SignUpViewModel

class SignUpActivity : BaseLoginActivity() {
    /**
     * Resolved lazily from this activity's viewModelStore with the default factory and extras.
     */
    val viewModel by ViewModelLazy(
        viewModelClass = SignUpViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()

        // Android 13+ uses the typed extra lookup, older versions the untyped one
        val parcelable = if (Build.VERSION.SDK_INT >= 33) IntentItemReader.getLoginIntentItem(intent) as LoginIntentItem? else intent.getParcelableExtra<Parcelable>("extra_login_intent_item") as? LoginIntentItem
        parcelable?.let { item ->
            viewModel.let {
                val mutableStateFlow = it.publicUiState
                // Only username changes, and the other fields of the state are copied unchanged.
                // On older Android versions, an extra of another type casts to null and leaves the
                // state untouched.
                mutableStateFlow.value = mutableStateFlow.value.copy(username = item.username)
            }
        }
        // collect runs in a coroutine that lifecycleScope cancels when the activity is destroyed.
        lifecycleScope.launch { SignUpLifecycleCollector(this@SignUpActivity).collect() }
    }

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = "",
            content = ContentSlotLambda(this, 3)()
        )
    }
}
