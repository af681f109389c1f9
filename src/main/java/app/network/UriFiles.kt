package app.network

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File

/**
 * The file behind a content or file URI: MiscUtils.getFileFromUri and getDataColumn, in a file of their own
 * because MiscUtils.kt (a merged grab-bag of library code) stays out of the build.
 */
object UriFiles {
    @JvmStatic
    fun getFileFromUri(context: Context, uri: Uri): File? {
        return when (uri.scheme) {
            ContentResolver.SCHEME_CONTENT -> {
                val filePath = if (DocumentsContract.isDocumentUri(context, uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    when (uri.authority) {
                        "com.android.externalstorage.documents" -> {
                            // Document ids here look like type:path. For example,
                            // "primary:Download/a.pdf" resolves under the external storage
                            // root, and any other volume id resolves under /storage/<type>/.
                            val split = docId.split(":")
                            val type = split[0]
                            val path = split[1]
                            if (type.equals("primary", ignoreCase = true)) {
                                Environment.getExternalStorageDirectory().toString() + "/" + path
                            } else {
                                "/storage/$type/$path"
                            }
                        }

                        "com.android.providers.media.documents" -> {
                            // For example, "image:42" queries the images table for _id 42.
                            // Types other than image, video or audio give null, which falls
                            // through to the cache copy.
                            val split = docId.split(":")
                            val type = split[0]
                            val path = split[1]
                            val contentUri = when (type) {
                                "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                else -> null
                            }

                            contentUri?.let { getDataColumn(context, it, "_id=?", arrayOf(path)) }
                        }

                        "com.android.providers.downloads.documents" -> {
                            val downloadUri = Uri.parse("content://downloads/public_downloads")
                            // Only numeric download ids are looked up; anything else gives
                            // null and falls through to the cache copy.
                            val longId = docId.toLongOrNull()
                            longId?.let {
                                val fileUri = ContentUris.withAppendedId(downloadUri, it)
                                getDataColumn(context, fileUri, null, null)
                            }
                        }

                        else -> null
                    }
                } else if (uri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true)) {
                    getDataColumn(context, uri, null, null)
                } else if (uri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true)) {
                    uri.path
                } else {
                    null
                }

                // The copy stays in the cache directory; nothing here deletes it. If the
                // stream cannot be opened, the result is null.
                if (filePath.isNullOrEmpty()) {
                    // No usable path: copy the content into a temporary cache file
                    context.contentResolver.openInputStream(uri)?.use { input ->
                        val fileName = "temp_${System.currentTimeMillis()}.tmp"
                        File(context.cacheDir, fileName).also { tempFile ->
                            tempFile.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                    }
                } else {
                    File(filePath)
                }
            }

            // A file URI without a path throws here.
            ContentResolver.SCHEME_FILE -> File(uri.path!!)

            else -> null
        }
    }

    // Helper function to get column data
    @JvmStatic
    fun getDataColumn(
        context: Context,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        val projection = arrayOf(MediaStore.Images.ImageColumns.DATA)
        // Returns the DATA column of the first row. It returns null if the query gives no
        // cursor, the column is absent or there are no rows.
        context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            val index = try {
                cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA).takeIf { it != -1 }
            } catch (e: Exception) {
                null
            }
            if (cursor.moveToFirst() && index != null) {
                return cursor.getString(index)
            }
        }
        return null
    }
}
