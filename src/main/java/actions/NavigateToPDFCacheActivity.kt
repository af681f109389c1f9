/*
 * Navigation event that carries one directory list item as its payload.
 */
package actions

import app.directory3.NavigationEvent

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem

data class NavigateToPDFCacheActivity(val item: DirectoryListViewItem) : NavigationEvent()
