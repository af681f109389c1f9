/*
 * Builds the body of a share bottom sheet as one centred column: a drag handle, an optional
 * promotion tip, a "share to" title, two horizontal rows of share targets, a validity-period card
 * and a private-link switch. All state is supplied by the caller. Selection, validity, promotion
 * and switch events are reported back through the callback parameters instead of being changed
 * here. The incoming share list is split into app targets and other targets, and each group feeds
 * its own LazyRow. The privateLinkEnabled flag drives both every share item and the switch, so a
 * single value from the caller keeps them in step.
 */
package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cloud.sophon.android.android.R
import com.cloud.sophon.android.android.models.enums.ShareExpirationType
import com.cloud.sophon.android.android.models.views.ShareOperationItem

import app.theme.AppColors
import app.ui.helpers.ModifierHelpers.VerticalSpacer

/**
 * Because invoke is an operator on an object, callers write GalteFenSheetContent(...) as if it
 * were a composable function, with every value and event passed in explicitly.
 */
object GalteFenSheetContent {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
        colors: AppColors,
        showPromote: Boolean,
        promoteChecked: Boolean,
        onPromoteToggle: () -> Unit,
        shareItems: List<ShareOperationItem>,
        privateLinkEnabled: Boolean,
        onItemSelected: (ShareOperationItem) -> Unit,
        onValidityClick: () -> Unit,
        expirationType: ShareExpirationType,
        onPrivateLinkChanged: (Boolean) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.background)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This 34 by 6 dp rounded bar is the drag handle; it draws no content and has no click
            // handling of its own.
            Box(
                modifier = Modifier
                    .width(34.dp)
                    .height(6.dp)
                    .background(colors.dragHandle, RoundedCornerShape(12.dp))
            )
            // The promotion block and the 7f spacer above it are emitted only when showPromote is
            // true, so when it is hidden the title moves up by that spacing.
            if (showPromote) {
                VerticalSpacer(7f, Modifier)
                // The checked state picks both the wording and, below, whether the arrow is shown,
                // so the text and the arrow always change together.
                val title = if (promoteChecked) {
                    stringResource(R.string.promote_view_promote)
                } else {
                    stringResource(R.string.promote_view_content)
                }
                // A tap forwards to onPromoteToggle only while promoteChecked is true; in the
                // unchecked state the tip is inert. Keying remember on both values rebuilds the
                // lambda whenever the flag or the callback changes, so it never holds a stale
                // value.
                val promoteClick: () -> Unit = remember(promoteChecked, onPromoteToggle) {
                    { if (promoteChecked) onPromoteToggle() }
                }
                showPromoteTips(
                    modifier = Modifier,
                    text = title,
                    showArrow = promoteChecked,
                    onClick = promoteClick
                )
            }
            VerticalSpacer(7f, Modifier)
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(R.string.share_to_title),
                    style = MaterialTheme.typography.titleLarge.copy(fontSize = 16.sp)
                )
            }
            VerticalSpacer(20f, Modifier)
            // App targets go in the first row, all other targets in the second
            val appItems = shareItems.filter { it.pdfExportMethod.isApp() }
            val commonItems = shareItems.filter { !it.pdfExportMethod.isApp() }
            // Remember keys are compared by equality, so a newly filtered list with the same
            // contents keeps the cached row content. A change to privateLinkEnabled or to
            // onItemSelected rebuilds it so that every item sees the current flag and handler.
            val appItemsContent: LazyListScope.() -> Unit = remember(appItems, privateLinkEnabled, onItemSelected) {
                {
                    items(appItems) { item ->
                        Box(modifier = Modifier.width(63.dp)) {
                            // Every item is boxed to a 63 dp width, so with 15 dp gaps a row
                            // advances 78 dp per target; each click passes its own item to
                            // onItemSelected.
                            ShareOperationItem(
                                item = item,
                                isPrivateLinkEnable = privateLinkEnabled,
                                onClick = { onItemSelected(item) }
                            )
                        }
                    }
                }
            }
            // This row is composed even when appItems is empty, and the divider below is the only
            // element that depends on whether apps exist.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                content = appItemsContent
            )
            // The dotted divider appears only when there are app targets, so a sheet with no apps
            // shows no separator above the second row.
            if (appItems.isNotEmpty()) {
                DialogDottedLine(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp)
                )
            }
            // This mirrors the app row's remember keys, so both rows react in the same way to
            // list, flag or handler changes.
            val commonItemsContent: LazyListScope.() -> Unit = remember(commonItems, privateLinkEnabled, onItemSelected) {
                {
                    items(commonItems) { item ->
                        Box(modifier = Modifier.width(63.dp)) {
                            ShareOperationItem(
                                item = item,
                                isPrivateLinkEnable = privateLinkEnabled,
                                onClick = { onItemSelected(item) }
                            )
                        }
                    }
                }
            }
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                content = commonItemsContent
            )
            VerticalSpacer(15f, Modifier)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(colors.cardBackground, RoundedCornerShape(8.dp))
                    .clickable(onClick = remember(onValidityClick) { { onValidityClick() } })
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.validity_period),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium.copy(color = colors.textPrimary)
                    )
                    // The trailing text shows the label for the current expirationType, so it
                    // updates when the caller passes a new type.
                    Text(
                        text = getShareExpirationTypeString(expirationType),
                        style = MaterialTheme.typography.bodyMedium.copy(color = colors.textSecondary)
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_forward),
                        contentDescription = "",
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
            Spacer(Modifier.height(15.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(colors.cardBackground, RoundedCornerShape(8.dp))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.setting_private_link),
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium.copy(color = colors.textPrimary)
                    )
                    // The switch is fully controlled: checked comes from privateLinkEnabled, and
                    // it flips visually only after the caller updates that value in response to
                    // onPrivateLinkChanged. That same update also recomposes both share rows.
                    Switch(
                        checked = privateLinkEnabled,
                        onCheckedChange = onPrivateLinkChanged,
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = colors.background,
                            checkedTrackColor = colors.switchTrackChecked,
                            uncheckedThumbColor = colors.background,
                            uncheckedTrackColor = colors.switchTrackUnchecked
                        )
                    )
                }
            }
            // A 60 dp spacer after the private-link card ends the sheet content.
            Spacer(Modifier.height(60.dp))
        }
    }
}
