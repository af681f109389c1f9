/*
 * Builds the Compose UI for editing debug endpoint settings: four URL text fields, two toggles, a
 * Save action and a clickable list of config items, all driven by the view model's configState.
 * DebugConfigScreen collects that state as Compose State, so every field, switch and list row
 * shows the latest emitted value and recomposes when it changes. User input goes back to the view
 * model through DebugConfigCallbacks objects, each built with a distinct integer (0 to 6) and the
 * view model, and through handleIntent for the save. DebugConfigItemRow renders one list entry and
 * reports taps upward through its onItemClick parameter.
 */
@file:JvmName("DebugConfigScreenKt")

package debugconfig

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.widgets.LoginSubmitButton
import app.compose.widgets.UsernameTextField
import app.theme.CompositionLocals
import com.cloud.sophon.android.android.models.views.DebugConfigItem

/**
 * Shows one DebugConfigItem as four stacked lines in the order baseUrl, baseCloudUrl, baseWebUrl,
 * baseSandboxUrl; the row keeps no state, so the caller's onItemClick decides what a tap does.
 */
@Composable
fun DebugConfigItemRow(
    item: DebugConfigItem,
    onItemClick: (DebugConfigItem) -> Unit
) {
    val appColors = CompositionLocals.localValue.current
    
    // clickable comes after background, so the whole full-width box is the tap target, and each
    // tap passes this row's item to onItemClick.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors.k)
            .clickable { onItemClick(item) },
        contentAlignment = Alignment.TopStart
    ) {
        // The 8 dp padding sits on the inner Column, so the text is inset while the background and
        // click area still span the full box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(item.baseUrl, style = MaterialTheme.typography.bodyMedium)
            Text(item.baseCloudUrl, style = MaterialTheme.typography.bodyMedium)
            Text(item.baseWebUrl, style = MaterialTheme.typography.bodyMedium)
            Text(item.baseSandboxUrl, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * The view model is the only input: state flows down from configState and every edit flows back up
 * through the view model, so this screen holds no remembered state of its own.
 */
@Composable
fun DebugConfigScreen(viewModel: DebugConfigViewModel) {
    // Reading state.value during composition subscribes this screen to configState, so each
    // emission, such as a new baseUrl, recomposes the fields with the new values.
    val state = viewModel.configState.collectAsState()
    val colors = MaterialTheme.colorScheme
    val appColors = CompositionLocals.localValue.current
    
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The outer column stacks the form above the item list, and the inner column adds 2 dp
        // horizontal padding to the form only, so the list stays full width.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A 20 dp gap sits above the first field, and the other gaps between controls are
                // 2 dp.
                Spacer(modifier = Modifier.height(20.dp))
                
                // Base URL Input
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Base URL",
                        style = MaterialTheme.typography.bodySmall.copy(color = appColors.r)
                    )
                    // The displayed text is read from state.value.baseUrl on each composition, and
                    // changes go to DebugConfigCallbacks with index 0 rather than to local state.
                    UsernameTextField(
                        value = state.value.baseUrl,
                        placeholder = "Base URL",
                        onValueChange = DebugConfigCallbacks(0, viewModel),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                
                Spacer(modifier = Modifier.height(2.dp))
                
                // Base Cloud URL Input
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Base Cloud URL",
                        style = MaterialTheme.typography.bodySmall.copy(color = appColors.r)
                    )
                    // This field uses the same pattern, bound to baseCloudUrl with index 1;
                    // indices 0 to 3 follow the on-screen order of the four URL fields.
                    UsernameTextField(
                        value = state.value.baseCloudUrl,
                        placeholder = "Base Cloud URL",
                        onValueChange = DebugConfigCallbacks(1, viewModel),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                
                Spacer(modifier = Modifier.height(2.dp))
                
                // Base Web URL Input
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Base Web URL",
                        style = MaterialTheme.typography.bodySmall.copy(color = appColors.r)
                    )
                    UsernameTextField(
                        value = state.value.baseWebUrl,
                        placeholder = "Base Web URL",
                        onValueChange = DebugConfigCallbacks(2, viewModel),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                
                Spacer(modifier = Modifier.height(2.dp))
                
                // Base Sandbox URL Input
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Base Sandbox URL",
                        style = MaterialTheme.typography.bodySmall.copy(color = appColors.r)
                    )
                    UsernameTextField(
                        value = state.value.baseSandboxUrl,
                        placeholder = "Base Sandbox URL",
                        onValueChange = DebugConfigCallbacks(3, viewModel),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
                
                Spacer(modifier = Modifier.height(2.dp))
                
                // Enable Sandbox URL Switch
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Enable Sandbox URL",
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodySmall
                    )
                    // onCheckedChange ignores the value the Switch supplies and passes the
                    // negation of state.value.enableSandboxUrl, read at tap time: with the flag
                    // false, a tap calls DebugConfigCallbacks(4, viewModel)(true). A new callback
                    // object is built on each tap. The thumb colors are the same for both states,
                    // so only the track color tells on from off.
                    Switch(
                        checked = state.value.enableSandboxUrl,
                        onCheckedChange = { DebugConfigCallbacks(4, viewModel)(!state.value.enableSandboxUrl) },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = appColors.k,
                            checkedTrackColor = appColors.i0,
                            uncheckedThumbColor = appColors.k,
                            uncheckedTrackColor = appColors.j0
                        )
                    )
                }
                
                Spacer(modifier = Modifier.height(2.dp))
                
                // Use Random MD5 Upload Switch
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Use Random MD5 Upload",
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodySmall
                    )
                    // This switch uses the same toggle pattern with index 5 for
                    // useRandomMd5Upload: with the flag true, a tap sends false.
                    Switch(
                        checked = state.value.useRandomMd5Upload,
                        onCheckedChange = { DebugConfigCallbacks(5, viewModel)(!state.value.useRandomMd5Upload) },
                        colors = SwitchDefaults.colors(
                            checkedThumbColor = appColors.k,
                            checkedTrackColor = appColors.i0,
                            uncheckedThumbColor = appColors.k,
                            uncheckedTrackColor = appColors.j0
                        )
                    )
                }
                
                // After this spacer, Save is always enabled and sends the SaveConfig.INSTANCE
                // singleton through handleIntent instead of through DebugConfigCallbacks.
                Spacer(modifier = Modifier.height(2.dp))
                
                // Save Button
                LoginSubmitButton(
                    text = "Save",
                    onClick = { viewModel.handleIntent(SaveConfig.INSTANCE) },
                    enabled = true
                )
            }
            
            Spacer(modifier = Modifier.height(2.dp))
            
            // Debug config items
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(top = 5.dp)
            ) {
                // items renders the current debugConfigItems list, and each row's tap hands its
                // DebugConfigItem to DebugConfigCallbacks with index 6. An empty list renders no
                // rows.
                items(state.value.debugConfigItems) { item ->
                    DebugConfigItemRow(
                        item = item,
                        onItemClick = {
                            DebugConfigCallbacks(6, viewModel)(it)
                        }
                    )
                }
            }
        }
    }
}
