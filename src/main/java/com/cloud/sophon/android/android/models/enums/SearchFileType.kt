/*
 * Lists search file categories, each with a numeric id from 1 to 7, a label resource and an icon.
 */
package com.cloud.sophon.android.android.models.enums

import com.cloud.sophon.android.android.R

/**
 * The ids are written out explicitly rather than taken from ordinals, so reordering the constants
 * keeps each id, and every id is unique.
 */
enum class SearchFileType(val id: Int, val resId: Int, val iconId: Int) {
    VIDEO(1, R.string.search_file_type_video, R.drawable.icon_searchtype_video),
    PICTURE(2, R.string.search_file_type_picture, R.drawable.icon_search_type_picture),
    MUSIC(3, R.string.search_file_type_music, R.drawable.icon_search_type_music),
    DOCUMENT(4, R.string.search_file_type_document, R.drawable.icon_search_type_document),
    FOLDER(5, R.string.search_file_type_folder, R.drawable.icon_search_type_folder),
    DATA_PACK(6, R.string.search_file_type_data_pack, R.drawable.icon_search_type_data_pack),
    OTHERS(7, R.string.search_file_type_others, R.drawable.icon_search_type_other);
}
