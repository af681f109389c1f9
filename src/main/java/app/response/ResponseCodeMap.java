/*
 * Builds a lookup array once, when the class is initialized, that turns each ResponseCode constant
 * into a fixed case number from 1 to 74. The array is indexed by the constant's ordinal, so a
 * switch on a response code can branch on these stable ints rather than on the ordinals
 * themselves. The array is filled in the static block and then published through the single public
 * static field. Readers index it with code.ordinal() and get 0 for any constant that was not given
 * a number. Each assignment is guarded on its own, so a constant missing from the ResponseCode
 * class loaded at run time leaves only its own slot at 0.
 */
package app.response;

import com.cloud.sophon.android.models.enums.ResponseCode;

/**
 * Holds only static state and is declared abstract, so it is used through its field and not
 * through instances.
 */
public abstract class ResponseCodeMap {
  /**
   * Index is a ResponseCode ordinal and value is that constant's case number. Whatever ordinal
   * SUCCESS has, the slot at SUCCESS.ordinal() holds 1. A value of 0 means no number was assigned.
   */
  public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$ResponseCode;

  static {
    // Sized from values().length, so every ordinal present at run time is a valid index. All slots
    // start at 0, which is the value left for any constant skipped below.
    int[] map = new int[ResponseCode.values().length];
    // Referencing a constant that the loaded enum lacks throws NoSuchFieldError. Catching it here
    // skips just this entry, leaves its slot at 0, and lets the remaining assignments still run.
    try {
      // Case numbers follow the order of these assignments, not the enum's order: SUCCESS gets 1,
      // UNKNOWN_ERROR gets 2, and so on up to 74. Reordering ResponseCode changes which index each
      // number lands at, but not the numbers themselves.
      map[ResponseCode.SUCCESS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.UNKNOWN_ERROR.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.DEVICE_OFFLINE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      // The constant named DATA_NULL is only a key here; nothing in this class reads a null.
      map[ResponseCode.DATA_NULL.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.SYSTEM_ERROR.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.TIMEOUT_ERROR.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.PARAMETER_ERROR.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NOT_IMPLEMENTED.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.TOKEN_PARSE_FAILED.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.USER_EXISTS.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.USER_NOT_FOUND.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.VERIFICATION_FINGERPRINT_FAILED.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.UNKNOWN_VERIFICATION_SCENARIO.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.LOGIN_FAILED_INVALID_CREDENTIALS.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.EMAIL_VERIFICATION_FAILED.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.INVALID_SESSION.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.INVALID_USER.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.FILE_NOT_FOUND.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.INVALID_CHUNK.ordinal()] = 19;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.FILE_ALREADY_UPLOADED.ordinal()] = 20;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.DIRECTORY_ACCESS_DENIED.ordinal()] = 21;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.INSUFFICIENT_STORAGE.ordinal()] = 22;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.INVALID_HASH_ID_FORMAT.ordinal()] = 23;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.INVALID_RANGE_PARAMETER.ordinal()] = 24;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.BAD_REQUEST.ordinal()] = 25;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.UNAUTHORIZED.ordinal()] = 26;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.FORBIDDEN.ordinal()] = 27;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NOT_FOUND.ordinal()] = 28;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.METHOD_NOT_ALLOWED.ordinal()] = 29;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.REQUEST_TIMEOUT.ordinal()] = 30;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.CONFLICT.ordinal()] = 31;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.PAYLOAD_TOO_LARGE.ordinal()] = 32;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.UNSUPPORTED_MEDIA_TYPE.ordinal()] = 33;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.UNPROCESSABLE_ENTITY.ordinal()] = 34;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.TOO_MANY_REQUESTS.ordinal()] = 35;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.SHARE_CODE_IS_SHOW.ordinal()] = 36;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.SHARE_CODE_IS_EMPTY.ordinal()] = 37;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NO_COMPRESS_CACHED_DATA.ordinal()] = 38;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.ARCHIVE_PASSWORD_REQUIRED.ordinal()] = 39;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.ARCHIVE_PASSWORD_INCORRECT.ordinal()] = 40;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.REGION_RESTRICTED.ordinal()] = 41;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.SHARE_USER_NOT_FOUND.ordinal()] = 42;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.CLOUDFLARE_BLOCKED.ordinal()] = 43;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NO_TRANSFORMATION_FOUND_EXCEPTION.ordinal()] = 44;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.HTML_CONTENT_PARSE_ERROR.ordinal()] = 45;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.INTERNAL_SERVER_ERROR.ordinal()] = 46;
    } catch (NoSuchFieldError e) {}
    try {
      // NOT_IMPLEMENTED_HTTP is a separate constant from NOT_IMPLEMENTED, so it gets its own
      // number, 47, while NOT_IMPLEMENTED keeps 8.
      map[ResponseCode.NOT_IMPLEMENTED_HTTP.ordinal()] = 47;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.BAD_GATEWAY.ordinal()] = 48;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.SERVICE_UNAVAILABLE.ordinal()] = 49;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.GATEWAY_TIMEOUT.ordinal()] = 50;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.SHARE_CODE_NOT_FOUND.ordinal()] = 51;
    } catch (NoSuchFieldError e) {}
    try {
      // SHARE_LINK_NOT_FOUND and SHARE_CODE_NOT_FOUND each receive distinct numbers, 52 and 51, so
      // a switch can tell them apart.
      map[ResponseCode.SHARE_LINK_NOT_FOUND.ordinal()] = 52;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.FILE_UPLOAD_SUCCESS.ordinal()] = 53;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.UPLOAD_PART_NOT_COMPLETED.ordinal()] = 54;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.DIRECTORY_ALREADY_EXISTS.ordinal()] = 55;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.FILE_ALREADY_EXISTS.ordinal()] = 56;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NO_PERMISSION.ordinal()] = 57;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.SHARE_LINK_ERROR_PASSWORD.ordinal()] = 58;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.CLOUD_DOWNLOAD_NO_PRIVILEGE.ordinal()] = 59;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NO_PRIVILEGE.ordinal()] = 60;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NO_SAVE_FILE_PRIVILEGE.ordinal()] = 61;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NO_SAVE_FOLDER_PRIVILEGE.ordinal()] = 62;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NO_UPLOAD_FILE_PRIVILEGE.ordinal()] = 63;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NO_RECOVER_TRASH_PRIVILEGE.ordinal()] = 64;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NO_PDF_SCAN_UPLOAD_PRIVILEGE.ordinal()] = 65;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NO_PDF_CONVERT_UPLOAD_PRIVILEGE.ordinal()] = 66;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NO_PDF_SIGN_PRIVILEGE.ordinal()] = 67;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.NO_UNZIP_FILE_PRIVILEGE.ordinal()] = 68;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.FILE_SHARE_SELF.ordinal()] = 69;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.SOCIAL_MEDIA_LINK_FORMAT_ERROR.ordinal()] = 70;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.UNSUPPORTED_SOCIAL_MEDIA_LINK.ordinal()] = 71;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.SOCIAL_MEDIA_COPYRIGHT_RESTRICTED.ordinal()] = 72;
    } catch (NoSuchFieldError e) {}
    try {
      map[ResponseCode.SOCIAL_MEDIA_DOWNLOAD_TASK_LIMIT_REACHED.ordinal()] = 73;
    } catch (NoSuchFieldError e) {}
    try {
      // 74 is the highest number assigned. Giving a new constant the next free value, 75, keeps
      // every existing number unchanged for code that branches on them.
      map[ResponseCode.SOCIAL_MEDIA_URL_FORMAT_TG.ordinal()] = 74;
    } catch (NoSuchFieldError e) {}
    // The field is set only after every entry is written, so once class initialization finishes,
    // readers never see a partly filled array.
    $SwitchMap$com$cloud$sophon$android$models$enums$ResponseCode = map;
  }
}
