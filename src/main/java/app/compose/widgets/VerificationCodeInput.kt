/*
 * Draws a code-entry field as a row of square, underlined digit boxes layered over one numeric
 * BasicTextField. PhoneInputTextField holds the real text: the caller passes value in, and
 * keystrokes go to the handler that ScreenLambda builds from the config entries, both callbacks
 * and a keyboard-visibility flag. The decoration draws one EditableDigit per Digit entry in
 * config, showing the character of value at that entry's position. Focus is requested once, after
 * the first frame.
 */
package app.compose.widgets

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel.members.ScreenLambda
import app.media.config.ConfigurationBlock
import androidx.compose.animation.ContentTransform

@Composable
fun EditableDigit(
    modifier: Modifier,
    digit: String?
) {
    // fillMaxWidth takes the width the Row's weight grants, and aspectRatio makes the height equal
    // to it. With four boxes in a 300dp row and 3dp gaps, each box is (300 - 9) / 4 = 72.75dp
    // square.
    Box(
        modifier = modifier
            .fillMaxWidth() // 通常它在 Row 中会被赋予 weight
            .aspectRatio(1f),  // 核心：确保框严格为 1:1
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null digit draws nothing inside AnimatedContent, so an unfilled box shows only its
            // underline. Changing between digits and null runs the transition.
            AnimatedContent(
                targetState = digit,
                transitionSpec = { ConfigurationBlock(25)(this) as ContentTransform }
            ) { t -> t?.let { digit ->

                    Text(
                        text = digit,
                        style = TextStyle(
                            fontSize = 28.sp,
                        )
                    )
                }
            }
            Spacer(modifier = Modifier.height(4.dp))

            Divider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 2.dp,
                color = Color.LightGray
            )
        }
    }
}

@Composable
fun PhoneInputTextField(
    modifier: Modifier = Modifier,
    config: List<ComposableLambdaSource>,
    onValueChange: (String) -> Unit,
    onComplete: (String) -> Unit,
    value: String
) {
    // Computed only on the first composition, so the list handed to ScreenLambda stays as it was
    // then even if config later changes.
    val composablePositions = remember {
        config.filterIsInstance<ComposableLambdaSource>()
    }
    // Created here and only handed to ScreenLambda; nothing in this file reads it.
    val isKeyboardVisible = remember { mutableStateOf(false) }
    val requester = remember { FocusRequester() }
    // Runs once when the field enters composition. FocusRequestEffect waits a frame so the
    // focusRequester modifier below is attached before focus is requested.
    LaunchedEffect(Unit) {
        FocusRequestEffect(requester)
    }
    BasicTextField(
        value = value,
        onValueChange = ScreenLambda(14, composablePositions, onValueChange, onComplete, isKeyboardVisible) as (String) -> Unit,
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(requester),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        decorationBox = {
            val composableMap: Map<Int, Int> = remember(value) {
                // Maps each config index to a character index in value. Because every entry of
                // config is a ComposableLambdaSource, the indices come out equal: four entries
                // give {0→0, 1→1, 2→2, 3→3}.
                val map = mutableMapOf<Int, Int>()
                var charIndex = 0
                config.forEachIndexed { configIndex, item ->
                    if (item is ComposableLambdaSource) {
                        map[configIndex] = charIndex
                        charIndex++
                    }
                }
                map
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Only Digit entries draw a box. Any other entry still takes up a character index
                // in the map but renders nothing.
                config.forEachIndexed { index, source ->
                    when (source) {
                        ComposableLambdaSource.Digit -> {
                            // With value "12" and four digit slots, slots 0 and 1 show "1" and
                            // "2". getOrNull gives null for slots 2 and 3, so they stay empty.
                            val charIdx = composableMap[index]
                            if (charIdx != null) {
                                // weight(1f) splits the row width equally among the drawn boxes.
                                EditableDigit(
                                    modifier = Modifier
                                        .weight(1f),
                                    digit = value.getOrNull(charIdx)?.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}
