/*
 * Declares the list intents as nested objects and data classes of one abstract base and maps the
 * package's top-level intents onto them. The mapping checks for an IxlaRiaListIntent first, so an
 * intent that is already converted passes through as it is. Most top-level intents keep their
 * names. OnItemClick becomes OnDirectoryItemClick, and OnShareReportInfringementGuidelinesClick
 * becomes NavigateToCopyrightNoticeActivity. Any other CommonUtils yields null, which callers must
 * handle.
 */
package app.ixlaria

import app.core.base.CommonUtils
import com.cloud.sophon.android.android.models.views.DirectoryListViewItem
import com.cloud.sophon.android.android.models.views.DirectoryStackViewItem
import com.cloud.sophon.android.android.models.views.ReportReasonItem
import com.cloud.sophon.android.models.enums.MainDirectoryListType

/**
 * The intents of ReceiveShareViewModel.handleIntent. The screen's click handlers send the
 * top-level intents of this package (RefreshDirectoryList, OnItemClick, ...), which
 * [toListIntent] turns into these.
 */
abstract class IxlaRiaListIntent : CommonUtils(0) {
    /**
     * An object with no data, so every reload request is the same instance.
     */
    object RefreshDirectoryList : IxlaRiaListIntent()
    /**
     * isSelected is the item's new state rather than a toggle; the mapping copies it unchanged.
     */
    data class OnItemSelectedChange(val item: DirectoryListViewItem, val isSelected: Boolean) : IxlaRiaListIntent()
    /**
     * Carries the list type chosen for display.
     */
    data class ShowListTypeChange(val listType: MainDirectoryListType) : IxlaRiaListIntent()
    /**
     * Made from the top-level OnItemClick, one of the two renamed intents.
     */
    data class OnDirectoryItemClick(val item: DirectoryListViewItem) : IxlaRiaListIntent()
    /**
     * Carries the stack entry tapped to jump back to that folder.
     */
    data class OnDirectoryStackClick(val item: DirectoryStackViewItem) : IxlaRiaListIntent()
    object OnSaveToCloudClick : IxlaRiaListIntent()
    /**
     * visible comes from the top-level intent's isVisible field.
     */
    data class UpdateShareReportDialogVisible(val visible: Boolean) : IxlaRiaListIntent()
    /**
     * As a data class it compares by item, so two intents for the same reason are equal.
     */
    data class OnReportReasonItemClick(val item: ReportReasonItem) : IxlaRiaListIntent()
    object OnShareReportDialogSubmit : IxlaRiaListIntent()
    /**
     * Made from OnShareReportInfringementGuidelinesClick, the other renamed intent.
     */
    object NavigateToCopyrightNoticeActivity : IxlaRiaListIntent()
    object OnShareReportSendEmailClick : IxlaRiaListIntent()
    object NavigateToSearchActivity : IxlaRiaListIntent()
    /**
     * Mapped from the top-level HandleOnBackPressed under the same name.
     */
    object HandleOnBackPressed : IxlaRiaListIntent()
    object NavigateToPromoteH5Activity : IxlaRiaListIntent()
}

/** The list intent that a top-level intent of this package stands for, or null for another intent. */
fun CommonUtils.toListIntent(): IxlaRiaListIntent? = when (this) {
    is IxlaRiaListIntent -> this
    is RefreshDirectoryList -> IxlaRiaListIntent.RefreshDirectoryList
    is OnItemSelectedChange -> IxlaRiaListIntent.OnItemSelectedChange(item, isSelected)
    is ShowListTypeChange -> IxlaRiaListIntent.ShowListTypeChange(listType)
    is OnItemClick -> IxlaRiaListIntent.OnDirectoryItemClick(item)
    is OnDirectoryStackClick -> IxlaRiaListIntent.OnDirectoryStackClick(item)
    is OnSaveToCloudClick -> IxlaRiaListIntent.OnSaveToCloudClick
    is UpdateShareReportDialogVisible -> IxlaRiaListIntent.UpdateShareReportDialogVisible(isVisible)
    is OnReportReasonItemClick -> IxlaRiaListIntent.OnReportReasonItemClick(item)
    is OnShareReportDialogSubmit -> IxlaRiaListIntent.OnShareReportDialogSubmit
    is OnShareReportInfringementGuidelinesClick -> IxlaRiaListIntent.NavigateToCopyrightNoticeActivity
    is OnShareReportSendEmailClick -> IxlaRiaListIntent.OnShareReportSendEmailClick
    is NavigateToSearchActivity -> IxlaRiaListIntent.NavigateToSearchActivity
    is HandleOnBackPressed -> IxlaRiaListIntent.HandleOnBackPressed
    is NavigateToPromoteH5Activity -> IxlaRiaListIntent.NavigateToPromoteH5Activity
    else -> null
}
