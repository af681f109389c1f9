/*
 * Hosts the verification-code screen and its launcher. start puts a LoginIntentItem under
 * extra_login_intent_item and starts this activity. onCreate reads the item back, copying
 * verificationCodeType into codeType and username into the VerificationViewModel's mutableUiState.
 * It then passes this activity to CollectWhileStarted inside a lifecycleScope coroutine.
 * ProvideContent wraps a ContentSlotLambda in ScreenLayout.
 */
package com.cloud.sophon.android.android.activities.loginall.verificationcode

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope

import app.baseview.ScreenLayout
import app.channel.members.ContentSlotLambda
import app.verification.CollectWhileStarted
import app.verification.VerificationViewModel

import com.cloud.sophon.android.android.activities.loginall.base.BaseLoginActivity
import com.cloud.sophon.android.android.models.intent.LoginIntentItem

import app.rentafen.IntentItemReader

import kotlinx.coroutines.launch

class VerificationCodeActivity : BaseLoginActivity() {
    /**
     * Resolved lazily from viewModelStore, so codeType and the state set in onCreate stay with the
     * instance across recreation.
     */
    val viewModel by ViewModelLazy(
        viewModelClass = VerificationViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
        extrasProducer = { defaultViewModelCreationExtras }
    )

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()

        // Android 13+ uses the typed extra lookup, older versions the untyped one
        val parcelable = if (Build.VERSION.SDK_INT >= 33) IntentItemReader.getLoginIntentItem(intent) as LoginIntentItem? else intent.getParcelableExtra<Parcelable>("extra_login_intent_item") as? LoginIntentItem
        // Skipped when the intent carries no item, which leaves codeType and the state as they
        // were.
        parcelable?.let {
            viewModel.apply {
                codeType = it.verificationCodeType

                val mutableData = mutableUiState
                // copy changes username alone and keeps the rest of the state.
                mutableData.value = mutableData.value.copy(
                    username = it.username
                )
            }
        }
        lifecycleScope.launch { CollectWhileStarted(this@VerificationCodeActivity) }
    }

    @Composable
    override fun ProvideContent() {
        ScreenLayout(
            title = "",
            content = ContentSlotLambda(this, 4)()
        )
    }

    companion object {
        /** Opens the code entry for the e-mail and code type of item. */
        fun start(activity: Activity, item: LoginIntentItem) {
            val intent = Intent(activity, VerificationCodeActivity::class.java)
            // This key must match the one onCreate reads, or the untyped lookup on older Android
            // versions finds no item.
            intent.putExtra("extra_login_intent_item", item)
            // With no extra flags, the new screen opens on top of the calling activity in its
            // task.
            activity.startActivity(intent)
        }
    }
}
