/*
 * Turns many single-argument callbacks into one function object whose behavior is chosen by the
 * integer kind fixed at construction. Each invoke casts its argument and target to the types its
 * branch expects, so a mismatched pair fails with ClassCastException rather than being checked.
 * Cursor branches read one row column by column and pass the values positionally to a mapper held
 * in target. Statement branches copy fields of a query object into bind positions. The remaining
 * branches forward UI results, scanner launches and image picks to activities or view models, and
 * kinds outside 0 through 28 fall through to an HttpClient error path.
 */
package app.database

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.IntentSenderRequest
import app.db.schema.SqlCursor
import app.db.schema.Statement
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.matroska.MatroskaElementHandler
import app.network.MiscUtils
import app.verification.UpdateVerificationCode
import app.verification.VerificationViewModel
import analytics.AnalyticsTracker
import app.documentscanner.UpdateFileListResult
import billing.DocumentScanner
import billing.DocumentScannerResult
import app.download.FilePaths
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.channel.create.ChannelCreateActivity
import com.cloud.sophon.android.android.activities.mlkit.documentscanner.DocumentScannerActivity
import io.ktor.client.HttpClient
import java.io.File
import unnamed.EventLogger

/**
 * Runs one of several small callbacks, selected by [kind], against [target].
 */
class LambdaDispatcher(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Returns the mapper's result for cursor kinds, the HttpClient.b result for the fallback, and
     * Unit for every other kind. Because kind never changes, one instance always takes the same
     * branch, so callers must pair each kind with the matching target and argument types; for
     * example, kind 6 needs a PairMapper target and a SqlCursor argument.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            // Kinds 0, 1 and 2 read the same nineteen-column row shape. Columns asserted with !!
            // must be non-null in the row, otherwise NullPointerException is thrown before the
            // mapper runs; columns 3, 8, 9, 10, 13, 15, 16 and 17 may be null and are passed
            // through as nullable values.
            0 -> {
                val cursor = obj as SqlCursor
                val column0 = cursor.getLong(0)!!
                val column1 = cursor.getString(1)!!
                val column2 = cursor.getString(2)!!
                val column3 = cursor.getLong(3)
                val column4 = cursor.getLong(4)!!
                val column5 = cursor.getLong(5)!!
                val column6 = cursor.getString(6)!!
                val column7 = cursor.getLong(7)!!
                val column8 = cursor.getString(8)
                val column9 = cursor.getString(9)
                val column10 = cursor.getString(10)
                val column11 = cursor.getLong(11)!!
                val column12 = cursor.getString(12)!!
                val column13 = cursor.getLong(13)
                val column14 = cursor.getLong(14)!!
                val column15 = cursor.getLong(15)
                val column16 = cursor.getString(16)
                val column17 = cursor.getString(17)
                val column18 = cursor.getString(18)!!
                // Arguments are passed by position, so this column order must match the
                // EntryMapper parameter order exactly; reordering the select list silently shifts
                // values between parameters of the same type.
                return (target as EntryMapper).invoke(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18)
            }
            // Same column reads and mapper call as kind 0, so a change to the row shape has to be
            // made in all three of these branches.
            1 -> {
                val cursor = obj as SqlCursor
                val column0 = cursor.getLong(0)!!
                val column1 = cursor.getString(1)!!
                val column2 = cursor.getString(2)!!
                val column3 = cursor.getLong(3)
                val column4 = cursor.getLong(4)!!
                val column5 = cursor.getLong(5)!!
                val column6 = cursor.getString(6)!!
                val column7 = cursor.getLong(7)!!
                val column8 = cursor.getString(8)
                val column9 = cursor.getString(9)
                val column10 = cursor.getString(10)
                val column11 = cursor.getLong(11)!!
                val column12 = cursor.getString(12)!!
                val column13 = cursor.getLong(13)
                val column14 = cursor.getLong(14)!!
                val column15 = cursor.getLong(15)
                val column16 = cursor.getString(16)
                val column17 = cursor.getString(17)
                val column18 = cursor.getString(18)!!
                return (target as EntryMapper).invoke(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18)
            }
            // Third copy of the nineteen-column EntryMapper read; keep it aligned with kinds 0 and
            // 1.
            2 -> {
                val cursor = obj as SqlCursor
                val column0 = cursor.getLong(0)!!
                val column1 = cursor.getString(1)!!
                val column2 = cursor.getString(2)!!
                val column3 = cursor.getLong(3)
                val column4 = cursor.getLong(4)!!
                val column5 = cursor.getLong(5)!!
                val column6 = cursor.getString(6)!!
                val column7 = cursor.getLong(7)!!
                val column8 = cursor.getString(8)
                val column9 = cursor.getString(9)
                val column10 = cursor.getString(10)
                val column11 = cursor.getLong(11)!!
                val column12 = cursor.getString(12)!!
                val column13 = cursor.getLong(13)
                val column14 = cursor.getLong(14)!!
                val column15 = cursor.getLong(15)
                val column16 = cursor.getString(16)
                val column17 = cursor.getString(17)
                val column18 = cursor.getString(18)!!
                return (target as EntryMapper).invoke(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16, column17, column18)
            }
            // Binder branches return Unit and bind by zero-based position; kinds 3 and 5 are
            // identical, each binding the query key to position 0.
            3 -> {
                val statement = obj as Statement
                statement.bindString(0, (target as KeyQuery).key)
                return Unit
            }
            // Binds the user id as a string at position 0 and the download status as a long at
            // position 1; kind 15 does the same, so the statement needs these two placeholders in
            // this order.
            4 -> {
                val statement = obj as Statement
                val query = target as UserStatusQuery
                statement.bindString(0, query.userId)
                statement.bindLong(1, query.downloadStatus)
                return Unit
            }
            5 -> {
                val statement = obj as Statement
                statement.bindString(0, (target as KeyQuery).key)
                return Unit
            }
            // Two-column row, a non-null string and then a non-null long, handed to PairMapper; a
            // null in either column throws before the mapper is called.
            6 -> {
                val cursor = obj as SqlCursor
                val column0 = cursor.getString(0)!!
                val column1 = cursor.getLong(1)!!
                return (target as PairMapper).invoke(column0, column1)
            }
            // Binds both strings of a PairQuery in field order, first at 0 and second at 1; kind
            // 13 repeats this binding.
            7 -> {
                val statement = obj as Statement
                val query = target as PairQuery
                statement.bindString(0, query.first)
                statement.bindString(1, query.second)
                return Unit
            }
            // Thirteen-column row for SummaryMapper; columns 3, 8, 9, 10 and 11 may be null and
            // every other column is asserted non-null. Unlike the EntryMapper shape, column 7 is
            // read as a string here.
            8 -> {
                val cursor = obj as SqlCursor
                val column0 = cursor.getLong(0)!!
                val column1 = cursor.getString(1)!!
                val column2 = cursor.getString(2)!!
                val column3 = cursor.getLong(3)
                val column4 = cursor.getLong(4)!!
                val column5 = cursor.getLong(5)!!
                val column6 = cursor.getString(6)!!
                val column7 = cursor.getString(7)!!
                val column8 = cursor.getString(8)
                val column9 = cursor.getString(9)
                val column10 = cursor.getString(10)
                val column11 = cursor.getLong(11)
                val column12 = cursor.getLong(12)!!
                return (target as SummaryMapper).invoke(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12)
            }
            // Binds the long id to position 0; kind 17 is the same binding.
            9 -> {
                val statement = obj as Statement
                statement.bindLong(0, (target as IdQuery).id)
                return Unit
            }
            // Kinds 10, 11 and 12 read the same sixteen-column row for RecordMapper. Only columns
            // 0, 1, 2, 4, 5, 7 and 15 are asserted non-null; the other nine columns may be null.
            10 -> {
                val cursor = obj as SqlCursor
                val column0 = cursor.getLong(0)!!
                val column1 = cursor.getString(1)!!
                val column2 = cursor.getString(2)!!
                val column3 = cursor.getLong(3)
                val column4 = cursor.getLong(4)!!
                val column5 = cursor.getLong(5)!!
                val column6 = cursor.getString(6)
                val column7 = cursor.getString(7)!!
                val column8 = cursor.getString(8)
                val column9 = cursor.getString(9)
                val column10 = cursor.getLong(10)
                val column11 = cursor.getString(11)
                val column12 = cursor.getString(12)
                val column13 = cursor.getLong(13)
                val column14 = cursor.getString(14)
                val column15 = cursor.getLong(15)!!
                return (target as RecordMapper).invoke(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15)
            }
            11 -> {
                val cursor = obj as SqlCursor
                val column0 = cursor.getLong(0)!!
                val column1 = cursor.getString(1)!!
                val column2 = cursor.getString(2)!!
                val column3 = cursor.getLong(3)
                val column4 = cursor.getLong(4)!!
                val column5 = cursor.getLong(5)!!
                val column6 = cursor.getString(6)
                val column7 = cursor.getString(7)!!
                val column8 = cursor.getString(8)
                val column9 = cursor.getString(9)
                val column10 = cursor.getLong(10)
                val column11 = cursor.getString(11)
                val column12 = cursor.getString(12)
                val column13 = cursor.getLong(13)
                val column14 = cursor.getString(14)
                val column15 = cursor.getLong(15)!!
                return (target as RecordMapper).invoke(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15)
            }
            // Same reads and RecordMapper call as kinds 10 and 11.
            12 -> {
                val cursor = obj as SqlCursor
                val column0 = cursor.getLong(0)!!
                val column1 = cursor.getString(1)!!
                val column2 = cursor.getString(2)!!
                val column3 = cursor.getLong(3)
                val column4 = cursor.getLong(4)!!
                val column5 = cursor.getLong(5)!!
                val column6 = cursor.getString(6)
                val column7 = cursor.getString(7)!!
                val column8 = cursor.getString(8)
                val column9 = cursor.getString(9)
                val column10 = cursor.getLong(10)
                val column11 = cursor.getString(11)
                val column12 = cursor.getString(12)
                val column13 = cursor.getLong(13)
                val column14 = cursor.getString(14)
                val column15 = cursor.getLong(15)!!
                return (target as RecordMapper).invoke(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15)
            }
            // Same binding as kind 7.
            13 -> {
                val statement = obj as Statement
                val query = target as PairQuery
                statement.bindString(0, query.first)
                statement.bindString(1, query.second)
                return Unit
            }
            // Casts the query's value to String before binding, so a ValueQuery holding a Long
            // throws ClassCastException here; kinds 21 and 23 bind the same way, while kind 20
            // expects a Long.
            14 -> {
                val statement = obj as Statement
                statement.bindString(0, (target as ValueQuery).value as String)
                return Unit
            }
            15 -> {
                val statement = obj as Statement
                val query = target as UserStatusQuery
                statement.bindString(0, query.userId)
                statement.bindLong(1, query.downloadStatus)
                return Unit
            }
            // Seventeen-column row for DetailMapper, almost all longs; only columns 1, 2 and 14
            // are read as strings. Columns 3, 5, 7, 9, 11, 14 and 15 may be null, and the rest are
            // asserted non-null.
            16 -> {
                val cursor = obj as SqlCursor
                val column0 = cursor.getLong(0)!!
                val column1 = cursor.getString(1)!!
                val column2 = cursor.getString(2)!!
                val column3 = cursor.getLong(3)
                val column4 = cursor.getLong(4)!!
                val column5 = cursor.getLong(5)
                val column6 = cursor.getLong(6)!!
                val column7 = cursor.getLong(7)
                val column8 = cursor.getLong(8)!!
                val column9 = cursor.getLong(9)
                val column10 = cursor.getLong(10)!!
                val column11 = cursor.getLong(11)
                val column12 = cursor.getLong(12)!!
                val column13 = cursor.getLong(13)!!
                val column14 = cursor.getString(14)
                val column15 = cursor.getLong(15)
                val column16 = cursor.getLong(16)!!
                return (target as DetailMapper).invoke(column0, column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12, column13, column14, column15, column16)
            }
            // Same binding as kind 9.
            17 -> {
                val statement = obj as Statement
                statement.bindLong(0, (target as IdQuery).id)
                return Unit
            }
            // Kinds 18 and 19 both bind the KeyLookupQuery key to position 0.
            18 -> {
                val statement = obj as Statement
                statement.bindString(0, (target as KeyLookupQuery).key)
                return Unit
            }
            19 -> {
                val statement = obj as Statement
                statement.bindString(0, (target as KeyLookupQuery).key)
                return Unit
            }
            // Expects the ValueQuery value to be a Long; a String value fails the cast before
            // anything is bound.
            20 -> {
                val statement = obj as Statement
                statement.bindLong(0, (target as ValueQuery).value as Long)
                return Unit
            }
            21 -> {
                val statement = obj as Statement
                statement.bindString(0, (target as ValueQuery).value as String)
                return Unit
            }
            // Nine-column row for ShortRowMapper; its reads match the first nine columns of the
            // DetailMapper shape, with columns 3, 5 and 7 nullable.
            22 -> {
                val cursor = obj as SqlCursor
                val column0 = cursor.getLong(0)!!
                val column1 = cursor.getString(1)!!
                val column2 = cursor.getString(2)!!
                val column3 = cursor.getLong(3)
                val column4 = cursor.getLong(4)!!
                val column5 = cursor.getLong(5)
                val column6 = cursor.getLong(6)!!
                val column7 = cursor.getLong(7)
                val column8 = cursor.getLong(8)!!
                return (target as ShortRowMapper).invoke(column0, column1, column2, column3, column4, column5, column6, column7, column8)
            }
            // Same String cast and binding as kind 14.
            23 -> {
                val statement = obj as Statement
                statement.bindString(0, (target as ValueQuery).value as String)
                return Unit
            }
            // Each new string is wrapped in an UpdateVerificationCode intent and passed to the
            // view model's handleIntent.
            24 -> {
                val newValue = obj as String
                (target as VerificationViewModel).handleIntent(UpdateVerificationCode(newValue))
                return Unit
            }
            // Result code -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. The scan result is
            // only read on OK, and an OK result with no scan data falls into the last branch and
            // counts as a failure. For example, resultCode -1 with a null scanResult shows the
            // default error toast and logs the failure event, while resultCode 0 only shows the
            // cancellation toast and logs no event.
            25 -> {
                val documentResult = obj as DocumentScannerResult
                val resultCode = documentResult.resultCode
                val activity = target as DocumentScannerActivity
                val scanResult = if (resultCode == -1) documentResult.scanResult else null
                if (resultCode == -1 && scanResult != null) {
                    EventLogger.logEvent("content", "", AnalyticsTracker.instance, "document_scanner_sueecss")
                    // Paths extracted from the scan are pushed to the view model as an
                    // UpdateFileListResult, after the success event has been logged.
                    val paths = activity.scannerHelper.extractPaths(scanResult)
                    activity.viewModel.onIntent(UpdateFileListResult(paths))
                } else if (resultCode == 0) {
                    val message = activity.getString(R.string.error_scanner_cancelled)
                    DocumentScannerActivity.showToast(message)
                } else {
                    val message = activity.getString(R.string.error_default_message)
                    DocumentScannerActivity.showToast(message)
                    EventLogger.logEvent("content", "", AnalyticsTracker.instance, "document_scanner_fail")
                }
                return Unit
            }
            26 -> {
                val sender = obj as IntentSender
                // The page-open event and the sender log entry are written before the launcher is
                // checked, so they are still recorded when scanLauncher is null and no scanner
                // opens.
                EventLogger.logEvent("content", "", AnalyticsTracker.instance, "open_document_scanner_page")
                JsonLogger.logObjects("startScanner", sender)
                val scanLauncher = (target as DocumentScanner).scanLauncher
                if (scanLauncher != null) {
                    scanLauncher.launch(IntentSenderRequest.Builder(sender).build())
                }
                return Unit
            }
            // Calls the zero-argument function stored in the handler's target and discards its
            // result; a target that is not a Function0 throws ClassCastException.
            27 -> {
                ((target as MatroskaElementHandler).target as Function0<*>).invoke()
                return Unit
            }
            // Nothing happens when the picked Uri has no path. Otherwise the Uri is resolved to a
            // File and, only if that succeeds, an external activity is asked to crop the image to
            // a square 50 by 50 result with return-data set, answering under
            // REQUEST_CODE_SOPHON_CROP.
            28 -> {
                val uri = obj as Uri
                val path = uri.path
                if (path != null) {
                    val activity = target as ChannelCreateActivity
                    val file = MiscUtils.getFileFromUri(activity, uri)
                    ServiceUtils.prepare(activity)
                    // exists is null when the file could not be resolved, and it is only used in
                    // the verbose log line below.
                    val exists = file?.exists()
                    JsonLogger.logVerbose("addNewPic path --->Uri: $uri, Path: $path=====$exists")
                    if (file != null) {
                        val outputUri = Uri.fromFile(File(FilePaths.pathFor(file.name)))
                        val intent = Intent("com.android.camera.action.CROP")
                        intent.setDataAndType(uri, "image/*")
                        intent.putExtra("crop", "true")
                        intent.putExtra("aspectX", 1)
                        intent.putExtra("aspectY", 1)
                        intent.putExtra("outputX", 50)
                        intent.putExtra("outputY", 50)
                        intent.putExtra("return-data", true)
                        // Grants the receiving crop activity read access to the source Uri set as
                        // the intent data.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        try {
                            // When no activity handles the crop action, resolveActivity returns
                            // null and the pick ends silently; the catch covers a start that still
                            // fails after resolution and shows a short toast.
                            if (intent.resolveActivity(activity.packageManager) != null) {
                                activity.startActivityForResult(intent, activity.REQUEST_CODE_SOPHON_CROP)
                            }
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(activity, "设备不支持裁剪", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Any kind not listed above treats target as an HttpClient and obj as a Throwable,
                // and returns whatever HttpClient.b returns for them.
                return HttpClient.b(target as HttpClient, obj as Throwable)
            }
        }
    }
}
