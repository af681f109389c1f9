/*
 * Turns feedback values from a flow into UI on a BaseActivity. ResultCollector is a FlowCollector
 * whose emit checks each value's type. Text and resource messages become toasts, and the icon
 * variant goes through ToastPopup. A Result's code is mapped through ResponseCode to a localized
 * string and then routed to one of four outcomes: an unauthorized dialog, a region-restricted
 * dialog, an upgrade or cloud-space prompt on the activity, or a toast of that string. The
 * activity is the only state, and each emitted value is handled on its own.
 */
package app.webview

import androidx.appcompat.view.ContextThemeWrapper
import app.ads4.ToastPopup
import app.lifecycle2.ServiceUtils
import app.log.JsonLogger
import app.download.UserRepository
import app.download.UserStorageManager
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.base.BaseActivity
import com.cloud.sophon.android.android.models.enums.ToastPosition
import com.cloud.sophon.android.models.dto.entity.UserDto
import com.cloud.sophon.android.models.enums.ResponseCode
import com.cloud.sophon.android.models.enums.VipType
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds only the activity it reports to, so one collector serves one screen, and nothing is kept
 * between emitted values. Because emit creates toasts and dialogs, the flow it collects should run
 * on the main thread.
 */
class ResultCollector(
    private val activity: BaseActivity
) : FlowCollector<Any> {

    /**
     * Plain text and resource messages become toasts. A Result is routed by its response
     * code to a dialog, a privilege or storage prompt, or a toast.
     */
    override suspend fun emit(value: Any) {
        // This when is a statement with no else branch, so a value of any type other than the four
        // below is ignored with no message or log.
        when (value) {
            is TextMessage -> activity.showToast(value.message)
            is ResourceId -> activity.showToast(activity.getString(value.resId))
            is ResourceIdWithIcon -> {
                val message = activity.getString(value.resId)
                // ServiceUtils.prepare is called with the activity before the popup is shown, and
                // a log line then records the text and icon type.
                ServiceUtils.prepare(activity)
                JsonLogger.log("showToast $message , iconType = ${value.iconType}")
                // This path shows a ToastPopup directly instead of calling activity.showToast, so
                // the icon type can be passed; it sits at the bottom with the two nullable
                // arguments left null.
                ToastPopup.show(activity, message, value.iconType, null, null, 3000L, ToastPosition.BOTTOM)
            }
            is Result -> {
                // The wrapped result carries the numeric code used for all routing below and a msg
                // that only the upgrade prompt receives.
                val result = value.result

                // With no else branch, this when expression must name every ResponseCode value to
                // compile, so a new code needs a string here. The chosen text is shown only by the
                // final toast branch, never by the dialogs or prompts.
                val message = when(ResponseCode.fromCode(result.code)) {
                    ResponseCode.SUCCESS -> activity.getString(R.string.toast_success)
                    ResponseCode.UNKNOWN_ERROR -> activity.getString(R.string.toast_unknown_error)
                    ResponseCode.DEVICE_OFFLINE -> activity.getString(R.string.toast_device_offline)
                    ResponseCode.DATA_NULL -> activity.getString(R.string.toast_data_null)
                    ResponseCode.SYSTEM_ERROR -> activity.getString(R.string.toast_system_error)
                    ResponseCode.TIMEOUT_ERROR -> activity.getString(R.string.toast_timeout_error)
                    ResponseCode.PARAMETER_ERROR -> activity.getString(R.string.toast_parameter_error)
                    ResponseCode.NOT_IMPLEMENTED -> activity.getString(R.string.toast_not_implemented)

                    // 用户相关错误
                    ResponseCode.TOKEN_PARSE_FAILED -> activity.getString(R.string.toast_token_parse_failed)
                    ResponseCode.USER_EXISTS -> activity.getString(R.string.toast_user_exists)
                    ResponseCode.USER_NOT_FOUND -> activity.getString(R.string.toast_user_not_found)
                    ResponseCode.VERIFICATION_FINGERPRINT_FAILED -> activity.getString(R.string.toast_verification_fingerprint_failed)
                    ResponseCode.UNKNOWN_VERIFICATION_SCENARIO -> activity.getString(R.string.toast_unknown_verification_scenario)
                    ResponseCode.LOGIN_FAILED_INVALID_CREDENTIALS -> activity.getString(R.string.toast_login_failed_invalid_credentials)
                    ResponseCode.EMAIL_VERIFICATION_FAILED -> activity.getString(R.string.toast_email_verification_failed)

                    // 会话和用户状态错误
                    ResponseCode.INVALID_SESSION -> activity.getString(R.string.toast_invalid_session)
                    ResponseCode.INVALID_USER -> activity.getString(R.string.toast_invalid_user)

                    // 文件上传 / 下载
                    ResponseCode.FILE_NOT_FOUND -> activity.getString(R.string.toast_file_not_found)
                    ResponseCode.INVALID_CHUNK -> activity.getString(R.string.toast_invalid_chunk)
                    ResponseCode.FILE_ALREADY_UPLOADED -> activity.getString(R.string.toast_file_already_uploaded)
                    ResponseCode.DIRECTORY_ACCESS_DENIED -> activity.getString(R.string.toast_directory_access_denied)
                    // Like the privilege codes, this code is routed below to a prompt rather than
                    // a toast.
                    ResponseCode.INSUFFICIENT_STORAGE -> activity.getString(R.string.toast_insufficient_storage)
                    ResponseCode.INVALID_HASH_ID_FORMAT -> activity.getString(R.string.toast_invalid_hash_id_format)
                    ResponseCode.INVALID_RANGE_PARAMETER -> activity.getString(R.string.toast_invalid_range_parameter)

                    // 通用请求错误
                    ResponseCode.BAD_REQUEST -> activity.getString(R.string.toast_bad_request)
                    // UNAUTHORIZED gets a string here, yet it is handled by the non-cancelable
                    // dialog further down.
                    ResponseCode.UNAUTHORIZED -> activity.getString(R.string.toast_unauthorized)
                    ResponseCode.FORBIDDEN -> activity.getString(R.string.toast_forbidden)
                    ResponseCode.NOT_FOUND -> activity.getString(R.string.toast_not_found)
                    ResponseCode.METHOD_NOT_ALLOWED -> activity.getString(R.string.toast_method_not_allowed)
                    ResponseCode.REQUEST_TIMEOUT -> activity.getString(R.string.toast_request_timeout)
                    ResponseCode.CONFLICT -> activity.getString(R.string.toast_conflict)
                    ResponseCode.PAYLOAD_TOO_LARGE -> activity.getString(R.string.toast_payload_too_large)
                    ResponseCode.UNSUPPORTED_MEDIA_TYPE -> activity.getString(R.string.toast_unsupported_media_type)
                    ResponseCode.UNPROCESSABLE_ENTITY -> activity.getString(R.string.toast_unprocessable_entity)
                    ResponseCode.TOO_MANY_REQUESTS -> activity.getString(R.string.toast_too_many_requests)

                    // 特殊操作错误
                    ResponseCode.SHARE_CODE_IS_SHOW -> activity.getString(R.string.toast_share_code_is_show)
                    ResponseCode.SHARE_CODE_IS_EMPTY -> activity.getString(R.string.toast_share_code_is_empty)
                    ResponseCode.NO_COMPRESS_CACHED_DATA -> activity.getString(R.string.toast_no_compress_cached_data)
                    ResponseCode.ARCHIVE_PASSWORD_REQUIRED -> activity.getString(R.string.toast_archive_password_required)
                    ResponseCode.ARCHIVE_PASSWORD_INCORRECT -> activity.getString(R.string.toast_archive_password_incorrect)
                    ResponseCode.REGION_RESTRICTED -> activity.getString(R.string.toast_region_restricted)
                    ResponseCode.SHARE_USER_NOT_FOUND -> activity.getString(R.string.toast_share_user_not_found)
                    ResponseCode.CLOUDFLARE_BLOCKED -> activity.getString(R.string.toast_cloudflare_blocked)
                    ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION -> activity.getString(R.string.toast_no_transformation_found_exception)
                    ResponseCode.HTML_CONTENT_PARSE_ERROR -> activity.getString(R.string.toast_html_content_parse_error)

                    // 服务器端错误
                    ResponseCode.INTERNAL_SERVER_ERROR -> activity.getString(R.string.toast_internal_server_error)
                    ResponseCode.NOT_IMPLEMENTED_HTTP -> activity.getString(R.string.toast_not_implemented_http)
                    ResponseCode.BAD_GATEWAY -> activity.getString(R.string.toast_bad_gateway)
                    ResponseCode.SERVICE_UNAVAILABLE -> activity.getString(R.string.toast_service_unavailable)
                    ResponseCode.GATEWAY_TIMEOUT -> activity.getString(R.string.toast_gateway_timeout)

                    // 更多文件操作相关错误
                    ResponseCode.SHARE_CODE_NOT_FOUND -> activity.getString(R.string.toast_share_code_not_found)
                    ResponseCode.SHARE_LINK_NOT_FOUND -> activity.getString(R.string.toast_share_link_not_found)
                    ResponseCode.FILE_UPLOAD_SUCCESS -> activity.getString(R.string.toast_file_upload_success)
                    ResponseCode.UPLOAD_PART_NOT_COMPLETED -> activity.getString(R.string.toast_upload_part_not_completed)
                    ResponseCode.DIRECTORY_ALREADY_EXISTS -> activity.getString(R.string.toast_directory_already_exists)
                    ResponseCode.FILE_ALREADY_EXISTS -> activity.getString(R.string.toast_file_already_exists)
                    ResponseCode.NO_PERMISSION -> activity.getString(R.string.toast_no_permission)
                    // This code reuses the password hint string rather than a toast_ resource.
                    ResponseCode.SHARE_LINK_ERROR_PASSWORD -> activity.getString(R.string.password_error_hint)
                    // These ten privilege codes share one text; the routing further down sends
                    // them to the upgrade prompt instead of a toast.
                    ResponseCode.CLOUD_DOWNLOAD_NO_PRIVILEGE,
                    ResponseCode.NO_PRIVILEGE,
                    ResponseCode.NO_SAVE_FILE_PRIVILEGE,
                    ResponseCode.NO_SAVE_FOLDER_PRIVILEGE,
                    ResponseCode.NO_UPLOAD_FILE_PRIVILEGE,
                    ResponseCode.NO_RECOVER_TRASH_PRIVILEGE,
                    ResponseCode.NO_PDF_SCAN_UPLOAD_PRIVILEGE,
                    ResponseCode.NO_PDF_CONVERT_UPLOAD_PRIVILEGE,
                    ResponseCode.NO_PDF_SIGN_PRIVILEGE,
                    ResponseCode.NO_UNZIP_FILE_PRIVILEGE -> activity.getString(R.string.toast_no_privilege)

                    // Codes from here on use strings without the toast_ prefix.
                    ResponseCode.FILE_SHARE_SELF -> activity.getString(R.string.unable_to_transfer_your_own_sharing)
                    ResponseCode.SOCIAL_MEDIA_LINK_FORMAT_ERROR -> activity.getString(R.string.social_media_link_format_error)
                    ResponseCode.UNSUPPORTED_SOCIAL_MEDIA_LINK -> activity.getString(R.string.unsupported_social_media_link)
                    ResponseCode.SOCIAL_MEDIA_COPYRIGHT_RESTRICTED -> activity.getString(R.string.social_media_copyright_restricted)
                    ResponseCode.SOCIAL_MEDIA_DOWNLOAD_TASK_LIMIT_REACHED -> activity.getString(R.string.social_media_download_task_limit_reached)

                    // The TG variant reuses the generic link-format text, so both codes show the
                    // same toast.
                    ResponseCode.SOCIAL_MEDIA_URL_FORMAT_TG -> activity.getString(R.string.social_media_link_format_error)
                }

                // Routing checks UNAUTHORIZED first, then the two blocking codes, then the
                // privilege and storage group; only a code that falls through all three is
                // toasted.
                if (ResponseCode.fromCode(result.code) == ResponseCode.UNAUTHORIZED) {
                    // Showing a dialog from a finishing or destroyed activity can fail on a dead
                    // window, so in that case the unauthorized result is dropped, with no toast
                    // either.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        // The appcompat ContextThemeWrapper starts from the activity's theme and
                        // applies AppTheme on top, so the dialog is styled from AppTheme.
                        val mContext = ContextThemeWrapper(activity, R.style.AppTheme)
                        val builder = AlertDialog.Builder(mContext)
                        builder.setTitle(R.string.dialog_title_unauthorized)
                        builder.setMessage(R.string.dialog_message_unauthorized)
                        // Pressing OK hands control to ActivityDialogListener, built with the
                        // activity and 1, whereas the region dialog passes 0.
                        builder.setPositiveButton(R.string.dialog_ok, ActivityDialogListener(activity, 1))
                        // Together with setCanceledOnTouchOutside(false), this leaves the OK
                        // button as the only user action that closes the dialog, so neither back
                        // nor an outside tap skips the listener.
                        builder.setCancelable(false)
                        val dialog = builder.create()
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    }
                } else if (ResponseCode.fromCode(result.code) == ResponseCode.REGION_RESTRICTED || ResponseCode.fromCode(result.code) == ResponseCode.CLOUDFLARE_BLOCKED){
                    // The early return leaves emit entirely, which matches the skip in the
                    // unauthorized branch because nothing follows this if chain.
                    if (activity.isFinishing || activity.isDestroyed) return
                    val mContext =
                        ContextThemeWrapper(activity, R.style.AppTheme)
                    val builder =
                        AlertDialog.Builder(mContext)
                    builder.setTitle(R.string.dialog_title_region_restricted)
                    builder.setMessage(
                        R.string.dialog_message_region_restricted
                    )
                    builder.setPositiveButton(
                        R.string.dialog_ok,
                        ActivityDialogListener(activity, 0)
                    )
                    builder.setCancelable(false)
                    val dialog = builder.create()
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.show()
                } else {
                    // Looks the code up once more: privilege codes and INSUFFICIENT_STORAGE go to
                    // the activity's prompts, and every other code, SUCCESS included, becomes a
                    // toast of the text chosen above.
                    when(ResponseCode.fromCode(result.code)) {
                        ResponseCode.CLOUD_DOWNLOAD_NO_PRIVILEGE,
                        ResponseCode.NO_PRIVILEGE,
                        ResponseCode.NO_SAVE_FILE_PRIVILEGE,
                        ResponseCode.NO_SAVE_FOLDER_PRIVILEGE,
                        ResponseCode.NO_UPLOAD_FILE_PRIVILEGE,
                        ResponseCode.NO_RECOVER_TRASH_PRIVILEGE,
                        ResponseCode.NO_PDF_SCAN_UPLOAD_PRIVILEGE,
                        ResponseCode.NO_PDF_CONVERT_UPLOAD_PRIVILEGE,
                        ResponseCode.NO_PDF_SIGN_PRIVILEGE,
                        ResponseCode.NO_UNZIP_FILE_PRIVILEGE,
                        ResponseCode.INSUFFICIENT_STORAGE -> {
                            // The user view is built from the repository's current user and the
                            // storage manager's cached entity; the safe call below treats a null
                            // user as not REGULAR.
                            val user = UserDto.fromEntity(
                                UserRepository.currentUser,
                                UserStorageManager.cachedEntity
                            )
                            // 非普通用户（含未登录）空间不足时弹出扩容对话框，其余情况提示升级会员
                            val isVip = user?.vipType != VipType.REGULAR
                            // Worked cases: a REGULAR user out of storage, or any user hitting a
                            // privilege code, gets the upgrade prompt; a null user or any other
                            // vipType out of storage gets the cloud space dialog.
                            if (isVip && ResponseCode.fromCode(result.code) == ResponseCode.INSUFFICIENT_STORAGE) {
                                activity.callChildShowCloudSpaceDialog()
                            } else {
                                // The raw numeric code and the result's msg are passed through
                                // unchanged.
                                activity.callChildShowUpgradeVipDialog(result.code, result.msg)
                            }
                        }
                        else -> {
                            // This toast uses the text mapped above, so a success code also shows
                            // its message.
                            activity.showToast(message)
                        }
                    }
                }
            }
        }
    }
}
