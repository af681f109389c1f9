/*
 * Builds file paths inside the app's internal files directory under "app_all_data". Download and
 * PDF signature paths add a category folder and a year/MM/dd folder for today. Each directory
 * level is created on demand before the final path string is returned. If the files directory
 * cannot be read, the error is wrapped in DirectoryFactoryException.
 */
package app.download

import com.cloud.sophon.android.models.enums.DirectoryFactoryExceptionType
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import appcontext.AppContextHolder
import app.transfer.exception.DirectoryFactoryException
import eo.DocumentScannerLauncher
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

val fileSystem = FileSystem.SYSTEM

/**
 * createDirectories also creates any missing parent directories.
 */
fun ensureDirectory(path: Path) {
    if (!fileSystem.exists(path)) {
        fileSystem.createDirectories(path)
    }
}

fun downloadPath(fileName: String): String {
    val dateDir = todayDateDir()

    val root = appDataDirectory().resolve("downloads")
    ensureDirectory(root)

    val day = root.resolve(dateDir)
    ensureDirectory(day)

    // Returns only the path string and does not create the file. The name is passed through
    // safeFileName first.
    return day.resolve(DocumentScannerLauncher.safeFileName(fileName)).toString()
}

/**
 * Uses the same dated layout as downloadPath, under "pdf_signatures".
 */
fun pdfSignaturePath(fileName: String): String {
    val dateDir = todayDateDir()

    val root = appDataDirectory().resolve("pdf_signatures")
    ensureDirectory(root)

    val day = root.resolve(dateDir)
    ensureDirectory(day)

    return day.resolve(DocumentScannerLauncher.safeFileName(fileName)).toString()
}

fun appDataDirectory(): Path {
    // Any exception from reading the context becomes a DirectoryFactoryException with the original
    // exception as its cause.
    val absolutePath = try {
        AppContextHolder.context.filesDir.absolutePath
    } catch (e: Exception) {
        throw DirectoryFactoryException(DirectoryFactoryExceptionType.GET_INTERNAL_STORAGE_DIRECTORY, e)
    }
    return absolutePath.toPath(false).resolve("app_all_data").also {
        ensureDirectory(it)
    }
}

// Builds a "year/MM/dd" relative directory for the current local date
fun todayDateDir(): String {
    // Uses the device's current default time zone, so the date can differ from UTC near midnight.
    val now: Instant = Clock.System.now()
    val localDateTime = now.toLocalDateTime(
        timeZone = TimeZone.currentSystemDefault()
    )
    val startDate = localDateTime.date
    val endDate = localDateTime.date
    // Both dates are the same value. Month and day are padded to two digits, so month 3 becomes
    // "03" and day 15 stays "15".
    return "${startDate.year}${Path.DIRECTORY_SEPARATOR}${startDate.monthNumber.toString().padStart(2, '0')}${Path.DIRECTORY_SEPARATOR}${endDate.dayOfMonth.toString().padStart(2, '0')}"
}
