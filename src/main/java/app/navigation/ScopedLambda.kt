/*
 * A single function object whose invoke casts source according to kind and runs one of thirteen
 * unrelated tasks. These include building a graph inflater or deep link, filtering composable
 * entries, reporting credential errors, and formatting end-of-input messages. Others list class
 * path roots, claim a data store file, open a page store, check a preferences file, or find a
 * visible list item. If source does not match the type its kind expects, the cast throws
 * ClassCastException. Any kind outside 0 to 11 takes the visible item branch.
 */
package app.navigation

import android.content.Context
import androidx.compose.runtime.State
import auth.AuthenticationCallback
import contextual.ContextFactory
import credential.GetCredentialCallback
import datastore.FileRegistry
import errors.CredentialError
import errors.CredentialException
import filesys.FilePath
import parser.Cursor
import parser.Token
import resourcefs.ArchiveEntryFilter
import resourcefs.ClassPathScanner
import resourcefs.openArchive
import scrolling.ItemMapper
import scrolling.VisibleItemSearch
import app.model.PageHolder
import storage.PageStore
import storage.PageStoreConfig
import storagecompat.DirectoryCompat
import storagecompat.OpenHelperCompat
import java.io.File
import java.net.URI
import java.util.Collections
import kotlin.io.extension

class ScopedLambda(val source: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (source as NavController).let { GraphInflater(it.context, it.navigatorProvider) }
        1 -> DeepLink(source as String, null, null)
        2 -> ContextFactory.create(source as Context)
        // Keeps only the entries whose destination uses the navigator named composable. The
        // state's value must be a list of NavBackStackEntry.
        3 -> ((source as State<*>).value as List<*>).filter {
            (it as NavBackStackEntry).destination.navigatorName == "composable"
        }
        // Both credential branches return whatever the callback's onError returns. Each callback
        // gets its own error type.
        4 -> (source as AuthenticationCallback).onError(
            CredentialException("Your device doesn't support credential manager")
        )
        5 -> (source as GetCredentialCallback).onError(
            CredentialError("Your device doesn't support credential manager")
        )
        6 -> "Unexpected end of input: yet to parse ${(source as Cursor).text}"
        7 -> "Unexpected end of input: yet to parse '${(source as Token).text}'"
        8 -> {
            val scanner = source as ClassPathScanner
            val classLoader = scanner.classLoader
            // Roots from plain directories on the class path.
            val directoryRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                if (url.protocol == "file") {
                    // Each file URL becomes a root that pairs the system file system with that
                    // directory.
                    scanner.systemFileSystem to FilePath.get(File(url.toURI()), false)
                } else {
                    null
                }
            }
            // Roots from jar files, found through their manifests.
            val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                val text = url.toString()
                // Only manifests inside local jar files give roots.
                if (!text.startsWith("jar:file:")) return@mapNotNull null
                val bangIndex = text.lastIndexOf("!")
                if (bangIndex == -1) return@mapNotNull null
                // For jar:file:/libs/a.jar!/META-INF/MANIFEST.MF, substring(4, bangIndex) drops
                // the jar: prefix and gives file:/libs/a.jar. URI then turns this into the jar's
                // file.
                val jarPath = FilePath.get(File(URI.create(text.substring(4, bangIndex))), false)
                // Each jar is opened as an archive file system and paired with the scanner's
                // shared root path.
                openArchive(jarPath, scanner.systemFileSystem, ArchiveEntryFilter.INSTANCE) to ClassPathScanner.rootPath
            }
            // Directory roots come before jar roots in the result.
            directoryRoots + jarRoots
        }
        9 -> (source as FileRegistry).fileProvider().also { file ->
            val path = file.absolutePath
            // Only one active store may use a given file.
            synchronized(FileRegistry.lock) {
                // The check and the add share one lock, so two callers racing on the same path
                // cannot both pass. A second claim throws IllegalStateException.
                check(!FileRegistry.activePaths.contains(path)) {
                    "There are multiple DataStores active for the same file: $file. You should" +
                        " either maintain your DataStore as a singleton or confirm that there is" +
                        " no two DataStore's active on the same file (by confirming that the scope" +
                        " is cancelled)."
                }
                FileRegistry.activePaths.add(path)
            }
        }
        10 -> {
            val config = source as PageStoreConfig
            val name = config.name
            // The no-backup directory is used only when a name exists and the flag is set.
            // Otherwise the name, possibly null, is passed as it is.
            val store = if (name != null && config.useNoBackupDirectory) {
                val noBackupFilesDir = DirectoryCompat.getNoBackupFilesDir(config.context)
                val absolutePath = File(noBackupFilesDir, name).absolutePath
                PageStore(config.context, absolutePath, PageHolder(), config.callback, config.allowDataLossOnRecovery)
            } else {
                PageStore(config.context, config.name, PageHolder(), config.callback, config.allowDataLossOnRecovery)
            }
            // Write-ahead logging is applied after construction, on the store that is returned.
            OpenHelperCompat.setWriteAheadLoggingEnabled(store, config.writeAheadLoggingEnabled)
            store
        }
        // The provider is called once. A file such as settings.json throws IllegalStateException
        // and is never returned.
        11 -> (source as () -> File)().also { file ->
            check(file.extension == "preferences_pb") {
                "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
            }
        }
        else -> {
            // offsetLimit receives the search itself and each mapped item. When no visible item
            // qualifies, the result is null.
            val search = source as VisibleItemSearch
            // Last visible item whose offset does not exceed the limit.
            search.listState.layoutInfo.visibleItemsInfo.asSequence()
                .map(ItemMapper.INSTANCE)
                .lastOrNull { it.info.offset <= search.offsetLimit(search, it) }
        }
    }
}
