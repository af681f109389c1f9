package com.cloud.sophon.android.models.enums

/**
 * Activity record type enumeration
 *
 * @property type String Record type key
 */
enum class ActivityRecordType(val type: String) {
    /** First entry into the app home page */
    MAIN("main"),

    /** Enter the app home page cloud disk list media cloud family */
    MAIN_DIRECTORY_LIST("main_directory_list"),

    /** Locally search in the app home page file search, and enter the file search page after entering the file search keyword */
    SEARCH("search"),

    /** Open transmission management before entering the app home page transfer button */
    TRANSFER_MANAGER("transfer_manager"),

    /** Home page directory selection, menu, sharing, and setting functions */
    MAIN_DIR_SELECTED_COUNT("main_dir_menu_share"),

    /** Number of times files are downloaded on the share list page of the app home directory satellite menu */
    MAIN_SHARE_COUNT("main_share_count"),

    /** Upload and download buttons and their completion interface clicks on the main page of the app */
    UPLOAD_DOWNLOAD_COUNT("upload_download_count"),

    /** Transfer "Save Share File" Folder on the app's global transfer management saves the selected directory */
    SAVE_SHARE_FILE_COUNT("save_share_file_count")
}
