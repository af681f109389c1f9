/*
 * Robolectric tests for the Files tab of MainActivity: each test signs up a fresh account,
 * launches the main screen and works on the DirectoryListViewModel that the screen exposes. Most
 * tests send intents straight to the view model and then reload the drive root until the expected
 * listing shows. Some tests tap the Compose screen through Clicks instead, and several follow the
 * screen a step starts: the move picker, the share list or the transfer history. Those tests
 * launch that screen from its captured intent and drive its own view model. Setup has to run in
 * order: server, Launch.prepare, sign-up, then the launch.
 */
package app.directory

import com.cloud.sophon.android.android.Launch.Companion.awaitUntil
import app.directory3.CreateDirectory
import app.directory3.OperationClick
import app.directory3.RecycleBinOperationClick
import app.directory3.RenameFile
import app.directory3.ShareOperationClick
import app.directory3.ShowCreateDirectoryDialog
import androidx.compose.ui.semantics.SemanticsProperties
import com.cloud.sophon.android.android.Clicks
import com.cloud.sophon.android.android.Launch
import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.activities.main.MainActivity
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType
import com.cloud.sophon.android.android.models.enums.PdfExportMethod
import com.cloud.sophon.android.android.models.enums.RecycleBinOperationType
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.ShareOperationItem
import android.content.Intent
import app.galtefen.SelectDirectoryIntent
import app.rentafen.CancelAction
import app.rentafen.ShowListTypeChange
import com.cloud.sophon.android.models.enums.MainDirectoryListType
import app.download.DirectoryRepository
import com.cloud.sophon.android.android.activities.galtefen.GalteFenListActivity
import com.cloud.sophon.android.android.activities.rentafen.RentaFenListActivity
import com.cloud.sophon.android.android.models.intent.DirectoryIntentItem
import com.cloud.sophon.android.models.requests.dto.DirectoryListRequestDto
import kotlinx.coroutines.runBlocking
import com.cloud.sophon.android.android.activities.brinevan.BrineVanListActivity
import com.cloud.sophon.android.android.activities.preview.pic.PreviewPicActivity
import com.cloud.sophon.android.android.activities.transfermanager.TransferManagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import recyclebin.RecycleBinViewModel
import stubserver.StubServer

/**
 * The Files tab of MainActivity (signed in): its DirectoryListViewModel lists the drive's root and runs the
 * operations of the selection bar (DirectoryViewModel's intents) against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DirectoryListViewModelTest {
    private lateinit var server: StubServer
    private lateinit var main: MainActivity
    private lateinit var vm: DirectoryListViewModel

    @Before fun openFilesTab() {
        server = StubServer.start()
        Launch.prepare(server)
        // The nanoTime in the address gives each test its own account, so files from earlier tests
        // do not show up in this root.
        Launch.signUp(server, "files${System.nanoTime()}@example.com")
        main = Launch.launch(Launch.intent(MainActivity::class.java.name), 500) as MainActivity
        // Every test reads and drives this view model rather than building its own, so it sees the
        // same state the tab shows.
        vm = main.directoryViewModel()
    }

    @After fun stopServer() = server.stop()

    /** Loads the root as the tab does until [ok] holds for the listed items. */
    private fun awaitRoot(what: String, ok: (List<DirectoryListViewItem>) -> Boolean) = awaitUntil(what) {
        // Each outer poll asks for a fresh load and waits for it to finish. A single load could
        // finish before the server reflects the change, so polling the old list alone might never
        // pass.
        vm.loadDirectory(null)
        awaitUntil("root loaded") { !vm.stateFlow.value.isLoading }
        ok(vm.stateFlow.value.directoryItems)
    }

    private fun listed(name: String): DirectoryListViewItem {
        awaitRoot("$name listed") { items -> items.any { it.fileName == name } }
        // awaitRoot has already seen the name, so first finds it in the state that the last reload
        // left.
        return vm.stateFlow.value.directoryItems.first { it.fileName == name }
    }

    /**
     * Selection needs the listed item object, so it first waits for the name to appear in the
     * root.
     */
    private fun select(name: String) = vm.handleIntent(OnItemSelectedChange(listed(name), true))

    /** Runs [action] and returns the intent of the screen it starts. */
    private fun starts(action: () -> Unit): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains intents started earlier, for example by the launch itself, so the one returned
        // can only come from action.
        while (app.nextStartedActivity != null) continue
        action()
        // peek waits without taking the intent off the queue; the next line takes it, leaving the
        // queue empty again.
        awaitUntil("a screen started") { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    @Test fun folderOpensInItsListScreen() {
        vm.handleIntent(CreateDirectory("Docs"))
        val docs = listed("Docs")
        val next = starts { vm.handleIntent(OnItemClick(docs)) }
        // Only the target class is checked; a folder row opens BrineVanListActivity.
        assertEquals(BrineVanListActivity::class.java.name, next.component?.className)
    }

    @Test fun fileOpensItsPreview() {
        // The bytes are only the three letters of the extension; the test checks which screen
        // opens, not the image.
        uploadToDrive("photo.png", "png".toByteArray())
        val photo = listed("photo.png")
        assertEquals(PreviewPicActivity::class.java.name, starts { vm.handleIntent(OnItemClick(photo)) }.component?.className)
    }

    @Test fun unzipExtractsIntoTheFolderAndListsTheTask() {
        uploadToDrive("pack.zip", zipBytes("readme.txt"))
        select("pack.zip")
        val next = starts { vm.handleIntent(OperationClick(DirectoryOperationType.UN_ZIP)) }
        // The UN_ZIP operation starts a screen; launching that intent gives the transfer history,
        // whose list must show a task named after the archive.
        val unzips = (Launch.launch(next, 1000) as TransferManagerActivity).historyViewModel
        awaitUntil("unzip task listed") { unzips.state.value.showList.any { it.fileName == "pack.zip" } }
        // The extracted folder takes the archive's name without its extension: pack.zip gives
        // pack, and it must be listed as a directory.
        assertTrue(listed("pack").isDirectory)
    }

    @Test fun moveGoesThroughTheFolderPicker() {
        vm.handleIntent(CreateDirectory("Docs"))
        val docs = listed("Docs").fileId
        uploadToDrive("hello.txt", "Hello drive".toByteArray())
        select("hello.txt")
        val picker = Launch.launch(starts { vm.handleIntent(OperationClick(DirectoryOperationType.MOVE)) }, 1000) as RentaFenListActivity
        // Opens Docs inside the picker by its id, as tapping it would, then waits until that id is
        // on top of the picker's directory stack.
        picker.viewModel.openDirectory(DirectoryIntentItem(stackId = null, fileName = "Docs", directoryPath = "/Docs", directoryId = docs))
        awaitUntil("Docs opened") { picker.viewModel.mutableState.value.directoryStack.lastOrNull()?.directoryId == docs }
        // After this CancelAction the test expects the file to have left the root and to be listed
        // inside Docs.
        picker.viewModel.handleIntent(CancelAction)
        awaitRoot("gone from the root") { items -> items.none { it.fileName == "hello.txt" } }
        // Lists Docs by its id and flattens the result to text; the assertion prints that text
        // when hello.txt is not in it.
        val inDocs = runBlocking { DirectoryRepository.listDirectory(DirectoryListRequestDto(null, "", "/", docs), null).data.toString() }
        assertTrue(inDocs, "hello.txt" in inDocs)
    }

    @Test fun folderPickerSwitchesItsListType() {
        uploadToDrive("hello.txt", "Hello drive".toByteArray())
        select("hello.txt")
        val picker = Launch.launch(starts { vm.handleIntent(OperationClick(DirectoryOperationType.MOVE)) }, 1000) as RentaFenListActivity
        // Picks whichever type the picker is not showing, so the wait below cannot pass without a
        // real switch.
        val other = if (picker.viewModel.mutableState.value.mainDirectoryListType == MainDirectoryListType.LIST) MainDirectoryListType.GRID else MainDirectoryListType.LIST
        picker.viewModel.handleIntent(ShowListTypeChange(other))
        awaitUntil("list type switched") { picker.viewModel.mutableState.value.mainDirectoryListType == other }
    }

    @Test fun sharePromotionOpensTheShareListWhoseSelectionIsShared() {
        uploadToDrive("notes.txt", "to share".toByteArray())
        // ShareDialogCloseEvent starts the share list screen, whose view model the rest of the
        // test drives.
        val list = (Launch.launch(starts { vm.handleIntent(ShareDialogCloseEvent) }, 1000) as GalteFenListActivity).viewModel
        awaitUntil("the drive listed") { list.uiState.value.directoryItems.any { it.fileName == "notes.txt" } }
        // Qualified by package because the name OnItemSelectedChange used elsewhere in this file
        // refers to another type.
        list.handleIntent(app.galtefen.OnItemSelectedChange(list.uiState.value.directoryItems.first { it.fileName == "notes.txt" }, true))
        list.handleIntent(SelectDirectoryIntent)
        list.handleIntent(ShareOperationClick(ShareOperationItem.fromPdfExportMethod(PdfExportMethod.COPY_LINK)))
        // A share link is built on the server's base URL followed by /s/, so its presence shows a
        // share was created.
        awaitUntil("share link") { "${server.baseUrl}/s/" in list.operationState.value.copyLinkText }
    }

    @Test fun createdFolderIsListedInTheRoot() {
        vm.handleIntent(CreateDirectory("Docs"))
        assertTrue(listed("Docs").isDirectory)
    }

    /** A name of spaces only leaves the new-folder sheet's confirm button off, so no nameless folder is asked for. */
    @Test fun spacesOnlyFolderNameCannotBeConfirmed() {
        // The bar has five equal slots: the fourth spans 3/5 to 4/5 of the width, so 3.5/5 = 0.7
        // hits its centre, and 0.99 of the height lies inside the bottom bar.
        Clicks.clickAt(main, 3.5f / 5, 0.99f) // the bottom bar's Files tab
        vm.handleIntent(ShowCreateDirectoryDialog(true))
        awaitUntil("the new-folder sheet") { main.getString(R.string.folder_name) in Launch.screenTexts(main) }
        // Three spaces give a name with no visible text; the check reads the confirm button's
        // Disabled semantics rather than tapping it.
        Clicks.type(main, "   ")
        assertTrue(SemanticsProperties.Disabled in Clicks.clickable(main, main.getString(R.string.dialog_confirm)).config)
    }

    @Test fun renameSelectedFolder() {
        vm.handleIntent(CreateDirectory("Old name"))
        select("Old name")
        vm.handleIntent(RenameFile("New name"))
        // The whole list must be exactly the new name, so the old name is gone and no copy was
        // made.
        awaitRoot("renamed") { items -> items.map { it.fileName } == listOf("New name") }
    }

    /** Ticked on the Files tab and renamed from its selection bar: the typed name keeps the file's extension. */
    @Test @Config(qualifiers = "w411dp-h800dp")
    fun renamedFileKeepsItsExtension() {
        uploadToDrive("memo.txt", "Memo body 42".toByteArray())
        Clicks.clickAt(main, 3.5f / 5, 0.99f) // the bottom bar's Files tab
        listed("memo.txt")
        Clicks.tapTick(main, "memo.txt")
        Clicks.click(main, main.getString(R.string.operation_rename))
        // Only the base name is typed; listing memo2.txt shows that the .txt extension was kept.
        Clicks.type(main, "memo2")
        Clicks.click(main, main.getString(R.string.dialog_confirm))
        awaitUntil("memo2.txt listed") { "memo2.txt" in Launch.screenTexts(main) }
    }

    @Test fun deleteMovesToRecycleBinAndRestoreBringsBack() {
        vm.handleIntent(CreateDirectory("Trash me"))
        select("Trash me")
        // Qualified by package to pick the directory3 delete confirmation; selection must already
        // hold the folder.
        vm.handleIntent(app.directory3.ConfirmDelete)
        awaitRoot("deleted") { items -> items.none { it.fileName == "Trash me" } }

        val bin = RecycleBinViewModel()
        bin.loadItems()
        awaitUntil("in the bin") { bin.state.value.directoryItems.any { it.fileName == "Trash me" } }
        // single() throws unless the bin holds exactly one item, which holds for a fresh account
        // whose only deletion is this folder.
        bin.handleIntent(recyclebin.OnItemSelectedChange(bin.state.value.directoryItems.single(), true))
        // RecycleBinOperationType.RECYCLE_BIN is the operation that restores the selection; the
        // wait then requires both that loading has finished and that the bin is empty.
        bin.handleIntent(RecycleBinOperationClick(RecycleBinOperationType.RECYCLE_BIN))
        awaitUntil("bin emptied by the restore") { !bin.state.value.isLoading && bin.state.value.directoryItems.isEmpty() }
        // Passing only when the folder is listed again in the root shows the restore put it back.
        listed("Trash me")
    }

    /** The selection bar's last control, Delete, is laid out where a finger taps it, and the tap asks to delete. */
    @Test fun selectionBarsLastControlTaps() {
        uploadToDrive("last.txt", "last".toByteArray())
        Clicks.clickAt(main, 3.5f / 5, 0.99f) // the bottom bar's Files tab
        select("last.txt")
        awaitUntil("the selection bar") { main.getString(R.string.operation_delete) in Launch.screenTexts(main) }
        // Unlike Clicks.click, Clicks.tap sends the touch at the control's laid-out position, so a
        // control laid out off the screen would not get the tap.
        Clicks.tap(main, main.getString(R.string.operation_delete))
        awaitUntil("the delete dialog") { main.getString(R.string.deleting_files) in Launch.screenTexts(main) }
    }

    @Test fun hideSelectedFile() {
        uploadToDrive("secret.txt", "hidden text".toByteArray())
        select("secret.txt")
        vm.handleIntent(OperationClick(DirectoryOperationType.HIDE))
        awaitRoot("hidden from the root") { items -> items.none { it.fileName == "secret.txt" } }
    }

    @Test fun shareSelectionCopiesLink() {
        vm.handleIntent(CreateDirectory("Shared"))
        select("Shared")
        vm.handleIntent(ShareOperationClick(ShareOperationItem.fromPdfExportMethod(PdfExportMethod.COPY_LINK)))
        // Waits for any link first, so the following assertion can print the link it got if the
        // address check fails.
        awaitUntil("share link") { vm.operationState.value.copyLinkText.isNotEmpty() }
        assertTrue(vm.operationState.value.copyLinkText, "${server.baseUrl}/s/" in vm.operationState.value.copyLinkText)
        // The copy-link dialog flag must be set along with the text, because the link is shown to
        // the user in that dialog.
        assertEquals(true, vm.operationState.value.isShowCopyLinkDialog)
    }
}
