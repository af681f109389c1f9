/*
 * Routes a one-argument callback to one of many actions chosen by kind. Each instance holds a
 * target and an integer kind, and invoke casts both the target and its argument to the types that
 * kind expects. Some kinds update Compose state or send an intent object to a view model. Others
 * call a static helper and return its result, and one walks a context chain to open a browser
 * screen. Kinds without a return of their own end by returning Unit.
 */
package pdf.overlay

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import com.cloud.sophon.android.android.activities.bot.BotActivity
import com.cloud.sophon.android.android.activities.browser.browser.BrowserWebActivity
import com.cloud.sophon.android.android.activities.subscription.SubscriptionActivity
import com.cloud.sophon.android.android.models.enums.BrowserIntentType
import com.cloud.sophon.android.android.models.enums.PDFMenuType
import com.cloud.sophon.android.android.models.intent.BrowserWebIntentItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.models.results.UserTasksResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.PaymentData
import app.network.recovery.TransferViewModel
import app.pdf.NavigateToPdfMenu
import app.pdf.PdfMenuViewModel
import app.galtefen.DirectoryListViewModel
import app.galtefen.OnDirectoryStackClick
import app.upload2.DownloadTask2
import app.files.SharedDataCache
import app.image.transform.RoundedCornersTransformation
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.preview.file.LoadCompleteIntent
import app.preview.file.PreviewFileViewModel
import app.preview.file.UpdatePageProgress
import app.preview.pic.PreviewPicViewModel
import app.preview.pic.ToggleControlsIntent
import melmelor.RegisterViewModel
import melmelor.UpdateUsername
import ads.reward.MissionItemClick
import ads.reward.RewardAdViewModel
import app.resetpassword.ResetPasswordViewModel
import app.resetpassword.UpdateUsernameAction
import pdfpreview.PdfPreviewViewModel
import pdfpreview.RenameConfirmOperation
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.TreeJsonEncoderKt
import kotlinx.serialization.modules.SerializersModuleCollector
import nl.adaptivity.xmlutil.SimpleNamespaceContext
import kotlinx.serialization.KSerializer
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Ref

/**
 * The pairing of target and kind is fixed at construction, and nothing checks it then. A kind
 * paired with a target or argument of another type fails with a ClassCastException on the first
 * call.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any?{
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            0 -> {
                val alpha = (target as MutableFloatState)
                // Adds one fifth of the vertical drag to the angle and wraps it with the
                // remainder: 350 plus a drag of 100 gives 370, which becomes 10. The Kotlin float
                // remainder keeps the sign, so a drag of -100 from 10 gives -10, not 350.
                alpha.floatValue = (alpha.floatValue + (p1 as Offset).y / 5.0f) % 360
            }

            1 -> {
                val coordinates = p1 as LayoutCoordinates
                // Size gives whole-pixel width and height, while boundsInParent gives float edges
                // relative to the parent. The callback receives width, height, top, then left, so
                // top comes before left.
                val bounds = coordinates.boundsInParent()
                val width = coordinates.size.width
                val height = coordinates.size.height
                (target as Function4<Int, Int, Float, Float, Unit>).invoke(
                    width,
                    height,
                    bounds.top,
                    bounds.left
                )
            }

            // If the live data holds null, the safe call yields null, so the value stays null
            // instead of being created with the upload count.
            2 -> (target as TransferViewModel).stateLiveData.value =
                (target as TransferViewModel).stateLiveData.value?.copy(uploading = p1 as Int)


            3 -> (target as PdfPreviewViewModel).handleIntent(
                RenameConfirmOperation(rename = p1 as String)
            )

            4 -> (target as DirectoryListViewModel).handleIntent(OnDirectoryStackClick(p1 as DirectoryStackViewItem))

            5 -> (target as DownloadTask2).activeJob = null

            // This kind and the other kinds that call a static helper hand back that helper's
            // result instead of Unit.
            6 -> return ContextualSerializer.c(target as ContextualSerializer, p1 as ClassSerialDescriptorBuilder)

            7 -> return PolymorphicSerializer.d(target as PolymorphicSerializer<*>, p1 as ClassSerialDescriptorBuilder)

            8 -> return SerialDescriptorImpl.b(target as SerialDescriptorImpl, p1 as Int)

            9 -> (target as PdfMenuViewModel).onIntent(NavigateToPdfMenu(p1 as PDFMenuType))

            10 -> return ObjectSerializer.c(target as ObjectSerializer<*>, p1 as ClassSerialDescriptorBuilder)

            11 -> return PluginGeneratedSerialDescriptor.a(target as PluginGeneratedSerialDescriptor, p1 as Int)

            12 -> return TripleSerializer.c(target as TripleSerializer<*, *, *>, p1 as ClassSerialDescriptorBuilder)

            // Prefixes each entry with a running index
            13 -> {
                val region = target as Ref.IntRef
                val tile = p1 as RoundedCornersTransformation
                // Post-increment returns the index from before the step. A counter at 0 yields
                // "0:" plus the cache key and is left at 1 for the next entry.
                val current = region.element++
                return "${current}:${tile.cacheKey}"
            }

            14 -> {
                val progress = p1 as Int

                println("Loading Progress: $progress%")
                val viewModel = target as PreviewFileViewModel
                // Exactly 100 is sent as completion instead of a progress update. Every other
                // value, including any above 100, goes through UpdatePageProgress.
                if (progress == 100)
                    viewModel.handleIntent(LoadCompleteIntent)
                else
                    viewModel.handleIntent(UpdatePageProgress(progress))
            }

            15 -> { (target as RegisterViewModel).handleIntent(UpdateUsername(username = p1 as String)) }

           16 ->{
               val paymentData = p1 as PaymentData
              val TAG =  SubscriptionActivity.NO_FLAGS
              val task = target as Task<*>
               ServiceUtils.logTagFor(task)
               val paymentDataJson = paymentData
               // The payment data is only written to the log through its string form.
               JsonLogger.log("GooglePay Success ===> $paymentDataJson")
           }

            17 -> return TreeJsonEncoderKt.a(target as Ref.ObjectRef<*>, p1 as JsonElement)

            18 -> return SerializersModuleCollector.DefaultImpls.a(target as KSerializer<*>, p1 as List<*>)

            19 -> (target as RewardAdViewModel).handleIntent(MissionItemClick(p1 as UserTasksResult))

            20 -> return SimpleNamespaceContext.b(target as SimpleNamespaceContext, p1 as Int)

            21-> {
                val activity = run {
                    var context = target as Context
                    // Unwraps the context until an Activity is reached. The Activity test sits
                    // inside the loop because an Activity is itself a ContextWrapper and would
                    // otherwise be unwrapped past. A context that is neither a wrapper nor an
                    // Activity ends as null.
                    while (context is ContextWrapper) {
                        if (context is Activity) {
                            break
                        }
                        context = context.baseContext
                    }
                    context as? Activity
                }
                // Only a BotActivity opens the browser; any other activity, or none, makes this
                // kind do nothing.
                if (activity is BotActivity) {
                    val item = BrowserWebIntentItem(
                        title = "",
                        url = p1 as String,
                        itemData = p1,
                        type = BrowserIntentType.DATA
                    )
                    val intent = Intent(activity, BrowserWebActivity::class.java)
                    // The item goes into the shared cache under a fixed key before the activity
                    // starts, and the intent carries no extras of its own.
                    SharedDataCache.putData(item, key = "extra_browser_intent_item_type")
                    activity.startActivity(intent)
                }
            }

            22 -> (target as ResetPasswordViewModel).onIntent(UpdateUsernameAction(p1 as String))

            else ->  (target as PreviewPicViewModel).handleIntent(ToggleControlsIntent)
        }
        // Every kind without its own return ends here with Unit. This includes the fallback for
        // any kind below 0 or above 22, which toggles controls on the picture preview.
        return Unit
    }
}
