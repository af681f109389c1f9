/*
 * Draws a chat screen in Compose where the user types or pastes text, sends it to the view model
 * and reads a scrolling list of messages, shown as left-side bot bubbles or right-side user
 * bubbles. BotScreen collects the view model's state and hands each ChatMessage to MessageItem.
 * MessageItem resolves the message text and picks a bubble by the ordinal of its message type. Bot
 * bubbles may carry download task cards or a tappable upgrade or bind phrase. Taps go back to the
 * view model through its handlers, except the bind phrase, which opens the local paged guide
 * sheet. The draft text, guide visibility and measured input height are remembered local state,
 * while scroll effects are keyed on the message count and on whether the first item is visible.
 */
@file:JvmName("BotScreenKt")

package app.bot

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cloud.sophon.android.android.R
import app.directory3.DirectoryOperationScreen
import app.mapper.toBotDownloadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bot-side bubble: an avatar on the left, then a white card with the text and, when tasks is
 * non-empty, a list of DownloadTaskItem cards. onTaskClick is optional; when it is null, tapping a
 * completed task does nothing.
 */
@Composable
fun BotAItemScreen(
    text: String,
    tasks: List<BotDownloadTask> = emptyList(),
    onTaskClick: ((BotDownloadTask) -> Unit)? = null
) {
    // The 338dp height cap also gives the nested LazyColumn below a finite maximum height inside
    // the outer chat list. A vertically scrolling lazy list measured with unbounded height fails
    // at layout. The 30dp end padding keeps bot bubbles off the right edge, mirroring the 30dp
    // start padding of user bubbles.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .heightIn(max = 338.dp)
            .padding(end = 30.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_bot_avatar),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.width(8.dp))
        // widthIn comes before wrapContentWidth, so a short message shrinks the card to its text
        // while a long one wraps at 277dp. background comes before padding, so the 12dp inset lies
        // inside the white card.
        Column(
            modifier = Modifier
                .widthIn(max = 277.dp)
                .wrapContentWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = text,
                color = Color(0xFF262626),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            // With no tasks, neither the spacer nor the list is composed, so a plain reply has no
            // trailing gap.
            if (tasks.isNotEmpty()) {
                Spacer(modifier = Modifier.height(12.dp))
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Each card forwards its task through onTaskClick; DownloadTaskItem itself
                    // only fires for completed tasks.
                    items(tasks) { task ->
                        DownloadTaskItem(
                            task = task,
                            onItemClick = { onTaskClick?.invoke(it) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Bot bubble whose text is followed by a styled call-to-action phrase; the phrase and the click
 * target depend on type. Only TG_LINK uses the bind string and can route to onTgBindClick. Every
 * other type, and TG_LINK when onTgBindClick is null, calls onUpgradeClick.
 */
@androidx.compose.runtime.Composable
fun BotAItemScreenWithUpgrade(
    text: String,
    type: MessageType,
    onUpgradeClick: (MessageType) -> Unit,
    onTgBindClick: ((MessageType) -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .heightIn(max = 338.dp)
            .padding(end = 30.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_bot_avatar),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Row(
            modifier = Modifier
                .widthIn(max = 277.dp)
                .wrapContentWidth()
                .background(Color.White, RoundedCornerShape(12.dp))
                .padding(12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The phrase is appended straight after text with no separator, so any space between
            // them must come from the message text itself.
            val fullText = buildAnnotatedString {
                append(text)
                // Example: type TG_LINK gives the bind_now string; any other type gives
                // message_upgrade_now.
                val linkText = if (type == MessageType.TG_LINK) {
                    stringResource(R.string.bind_now)
                } else {
                    stringResource(R.string.message_upgrade_now)
                }
                // The span style applies only to the appended phrase; the rest of the text keeps
                // the color set on the Text below.
                withStyle(
                    style = SpanStyle(
                        color = Color(0xFFE84335),
                        fontWeight = FontWeight(500),
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(linkText)
                }
            }
            // The click handler sits on the whole Text, so tapping anywhere in the bubble text,
            // not only the underlined phrase, triggers the action. indication is null, so no
            // ripple is drawn.
            Text(
                text = fullText,
                color = Color(0xFF262626),
                fontSize = 14.sp,
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // Both conditions are needed: a TG_LINK message rendered without a bind
                    // callback falls through to onUpgradeClick with its TG_LINK type.
                    if (type == MessageType.TG_LINK && onTgBindClick != null) {
                        onTgBindClick(type)
                    } else {
                        onUpgradeClick(type)
                    }
                }
            )
        }
    }
}

/**
 * User-side, right-aligned bubble whose text is scanned for http and https URLs. If any are found,
 * the text is drawn by LinkText with tappable links; otherwise it is drawn as a single Text.
 */
@androidx.compose.runtime.Composable
fun BotBItemScreen(text: String) {
    val context = LocalContext.current

    val urlPattern = Regex("https?://[^\\s,，。？！、；：\"\"''()（）\\[\\]{}<>「」『』【】《》]+")
    // Matches come back in text order, and LinkText relies on this order when it splits the text.
    val links = urlPattern.findAll(text).map { it.value }.toList()

    // fillMaxWidth with Arrangement.End pushes the bubble to the right edge, and the 30dp start
    // padding keeps long messages from reaching the left side.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 30.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Corners are given as top-start, top-end, bottom-end, bottom-start, so the bottom-end
        // corner is square, on the side facing the edge the bubble is pinned to.
        Box(
            modifier = Modifier
                .widthIn(max = 277.dp)
                .wrapContentWidth()
                .background(Color.White, RoundedCornerShape(16.dp, 16.dp, 0.dp, 16.dp))
                .padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Text without a URL skips the segmentation and the selection container entirely.
            if (links.isNotEmpty()) {
                // SelectionContainer lets the user select text across the separate segment Texts
                // that LinkText produces.
                SelectionContainer {
                    // Each link opens through an ACTION_VIEW intent built from the matched string
                    // and started from the composition's context.
                    LinkText(
                        text = text,
                        links = links,
                        onLinkClick = { link ->
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                        }
                    )
                }
            } else {
                Text(
                    text = text,
                    color = Color(0xFF262626),
                    fontSize = 14.sp,
                    lineHeight = 21.sp
                )
            }
        }
    }
}

/**
 * Bottom sheet that explains binding with a three-page swipeable pager, a matching title, page
 * dots, a tip and a full-width button that calls onDismiss. It keeps no visibility state of its
 * own; the caller decides when it is shown.
 */
@androidx.compose.runtime.Composable
fun BotGuideScreen(onDismiss: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White, RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // The page count of 3 must stay in step with the title mapping below and the 0..2 dot
            // loop; adding a page means updating all three.
            val pagerState = rememberPagerState(pageCount = { 3 })
            // Title and dots both read pagerState.currentPage, so they change together as the user
            // swipes. Pages 0 and 1 have their own titles; page 2, and any later page, falls to
            // bot_link_title.
            val titleText = when (pagerState.currentPage) {
                0 -> stringResource(R.string.bot_link_title_x)
                1 -> stringResource(R.string.bot_link_title_tg)
                else -> stringResource(R.string.bot_link_title)
            }
            Text(
                text = titleText,
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF262626),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The pager has a fixed 238dp height, so the sheet's height does not depend on page
            // content. Each page is drawn by calling BotPagerContent's invoke with the page index.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(238.dp)
            ) { page ->
                with(BotPagerContent) { invoke(page) }
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // One 8dp dot per page; the dot whose index equals the current page gets the
                // highlight color and the others get the muted one.
                for (i in 0..2) {
                    val isSelected = pagerState.currentPage == i
                    val dotColor = if (isSelected) Color(0xFFF9D83B) else Color(0xFFE7EBF0)
                    Box(
                        modifier = Modifier
                            .padding(horizontal = 4.dp)
                            .size(8.dp)
                            .background(dotColor, CircleShape)
                    )
                }
            }
            Spacer(modifier = Modifier.height(17.dp))
            Text(
                text = stringResource(R.string.bot_link_tip),
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF98989D),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Justify,
                lineHeight = 21.sp
            )
            Spacer(modifier = Modifier.height(17.dp))
            // The button only calls onDismiss; hiding the sheet is done by the caller flipping its
            // own flag, as BotScreen does.
            Button(
                onClick = {
                    onDismiss()
                          },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),

                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFF9D83B)
                )
            ) {  }
        }
    }
}


/**
 * Top-level chat screen. It renders viewModel.state as a header, a message list and an input bar,
 * overlays the sync chip and the binding guide, and routes user actions back to viewModel. The
 * local state kept here is the draft input, whether the guide is open and the measured height of
 * the input box.
 */
@Composable
fun BotScreen(viewModel: BotViewModel) {
    // The State holder is kept alongside its delegated value, so the effects below can be handed a
    // live reference and read the newest state, not a copy frozen when they launched.
    val stateHolder = viewModel.state.collectAsState()
    val state by stateHolder
    var inputText by remember { mutableStateOf("") }

    // showGuide is seeded from state.showGuide only on the first composition; later changes to
    // state.showGuide neither open nor close the guide. After that, only the bind phrase and the
    // guide's button toggle it.
    var showGuide by remember { mutableStateOf(state.showGuide) }


    // Status bar and display cutout insets are merged and applied only to the header and list
    // column, so the input bar at the bottom is not pushed by them.
    val windowInsets = androidx.compose.foundation.layout.WindowInsets.statusBars
        .union(androidx.compose.foundation.layout.WindowInsets.displayCutout)


    // Restarts whenever the collected state differs from the previous one, cancelling the previous
    // run.
    LaunchedEffect(state) {
        BotScreenLoggingEffect(state)
    }

    // Shared by the message list, the effects below and scrollToTop, so all of them act on the
    // same scroll position.
    val listState = rememberLazyListState()
    // Scroll coroutines launched with this scope are cancelled when BotScreen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    val textInteractionSource = remember { MutableInteractionSource() }
    // Starts at 44dp, the minimum height of the input box, giving a 22dp radius until the first
    // onSizeChanged call replaces it with a measured value.
    var inputHeight by remember { mutableStateOf(44.dp) }

    // Used to convert the pixel height reported by onSizeChanged into dp.
    val density = LocalDensity.current
    // Corner radius of the input field follows its measured height.
    val inputCornerRadius by remember(inputHeight) { derivedStateOf { inputHeight / 2 } }
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // frame. The value is true while item 0 is the first visible item, and also when the list is
    // empty.
    val isAtTop by remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }


    // Relaunched each time isAtTop flips. The effect receives a new state object holding the value
    // at launch, plus the live state holder.
    LaunchedEffect(isAtTop) {
        PendingActionEffect(
            viewModel = viewModel,
            enabledState = mutableStateOf(isAtTop),
            uiState = stateHolder
        )
    }


    // Keyed on the message count, so the effect restarts when messages are added or removed, but
    // not when an existing message changes in place, such as a task's progress.
    LaunchedEffect(state.messages.size) {
        KeepScrollPositionEffect(
            listState = listState,
            chatState = stateHolder,
            scope = coroutineScope
        )
    }

    // Tapping any area not claimed by a child click handler hides the soft keyboard and clears
    // focus.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    keyboardController?.hide()
                    focusManager.clearFocus()
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {

        // Drawn first, so every later child of the Box paints over it; FillBounds stretches it to
        // the screen without keeping its aspect ratio.
        Image(
            painter = painterResource(id = R.drawable.ic_bot_background),
            contentDescription = "background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )

        // imePadding lifts this column, and the input bar with it, above the keyboard. The
        // overlays added later to the outer Box are not inside this column and do not move with
        // the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the header and list all the height left after the input bar is
            // measured.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(windowInsets.asPaddingValues()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .padding(horizontal = 5.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // A 40dp touch box around a 20dp icon gives the back action a larger tap area,
                    // with no ripple.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { viewModel.onBackClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_bot_back),
                            contentDescription = "Back",
                            modifier = Modifier.size(20.dp),
                            tint = androidx.compose.ui.graphics.Color.Unspecified
                        )
                    }

                    Text(
                        text = "NOVA BOT",
                        modifier = Modifier
                            .padding(start = 0.dp, top = 2.dp),
                        color = Color(0xFF262626),
                        fontSize = 20.sp,
                        fontWeight = FontWeight(900)
                    )

                    // The weighted spacer pushes the optional binding icon to the right end of the
                    // header.
                    Spacer(modifier = Modifier.weight(1f))


                    // The header icon and the floating sync chip below are mutually exclusive:
                    // this flag shows one and hides the other.
                    if (state.showTgBindingScreen) {
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { viewModel.onTgBindingClick() },
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_bot_tg),
                                contentDescription = "Back",
                                modifier = Modifier.size(24.dp),
                                tint = androidx.compose.ui.graphics.Color.Unspecified
                            )
                        }
                    }
                }

                // The 20dp item spacing and the top and bottom content padding sit inside the
                // scrolling area, so the first and last bubbles are not flush with its edges.
                LazyColumn(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    state = listState,
                    contentPadding = PaddingValues(top = 10.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp)
                ) {
                    // onTgBindClick ignores the type it receives and just opens the guide; it is
                    // only reached for messages that MessageItem renders with a bind callback.
                    items(state.messages) { message ->
                        MessageItem(
                            message = message,
                            onTaskClick = { task -> viewModel.onTaskClick(task) },
                            onUpgradeClick = { type -> viewModel.onUpgradeClick(type) },
                            onTgBindClick = { showGuide = true }
                        )
                    }
                }
            }

            // Top-rounded panel holding the input field and the send button. Its 1dp border fades
            // along a gradient from opaque to transparent white between pixel offsets 0,0 and
            // 1000,300.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(
                        color = Color(0xFFF0F6FB),
                        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                    )
                    .drawBehind { }
                    .border(
                        width = 1.dp,
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color.White,
                                Color.White.copy(alpha = 0.8f),
                                Color.White.copy(alpha = 0.5f),
                                Color.White.copy(alpha = 0.0f)
                            ),
                            start = Offset(0f, 0f),
                            end = Offset(1000f, 300f)
                        ),
                        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(horizontal = 15.dp)
                        .padding(top = 15.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The field box grows from 44dp to 86dp with its text. onSizeChanged sits
                    // after the 10dp vertical padding, so it reports the inner height. One line
                    // gives 44 minus 20, so 24dp and a 12dp radius; at the 86dp cap it reports
                    // 66dp and the radius is 33dp.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 44.dp, max = 86.dp)
                            .background(Color.White, RoundedCornerShape(inputCornerRadius))
                            .padding(horizontal = 18.dp, vertical = 10.dp)
                            .onSizeChanged { size ->
                                inputHeight = with(density) { size.height.toDp() }
                            },
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // The hint is composed only while the draft is empty; it shares the box
                        // with the text field, which is composed after it and so draws over it.
                        if (inputText.isEmpty()) {
                            Text(
                                text = stringResource(R.string.paste_a_public_social_media_link),
                                modifier = Modifier.fillMaxWidth(),
                                color = Color(0xFFD3D3D3),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }

                        // BasicTextField draws no hint or background of its own, so the
                        // surrounding box supplies both. It shows between one and four lines.
                        BasicTextField(
                            value = inputText,
                            onValueChange = {
                                inputText = it
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 24.dp, max = 86.dp)
                                .focusRequester(focusRequester)
                                .onFocusChanged { focusState ->
                                    if (focusState.isFocused) {
                                        // Gaining focus opens the keyboard and, when there are
                                        // messages, scrolls the list through scrollToTop; with an
                                        // empty list there is nothing to scroll.
                                        keyboardController?.show()
                                        if (state.messages.isNotEmpty()) {
                                            scrollToTop(coroutineScope, listState)
                                        }
                                    }
                                },
                            textStyle = TextStyle(
                                color = Color(0xFF262626),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                                lineHeight = 20.sp
                            ),
                            maxLines = 4,
                            minLines = 1,
                            interactionSource = textInteractionSource,
                        )
                    }

                    Spacer(modifier = Modifier.width(4.dp))
                    // Recomputed on every recomposition from the draft, so leading and trailing
                    // whitespace never reach the view model and a whitespace-only draft keeps the
                    // button disabled.
                    val trimmedUrl = inputText.trim()
                    val isEnabled = trimmedUrl.isNotEmpty()

                    // enabled = isEnabled blocks taps while the draft is blank, and the inner
                    // check repeats the same guard.
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .clickable(enabled = isEnabled) {
                                if (isEnabled) {
                                    // The trimmed text goes to the view model before the draft is
                                    // cleared. trimmedUrl was captured in this composition, so
                                    // clearing inputText next does not change what was sent.
                                    viewModel.handleIntent(trimmedUrl)
                                    inputText = ""
                                    // Hiding the keyboard and clearing focus come before the
                                    // scroll. The scroll is launched, and the handler returns
                                    // without waiting for it.
                                    keyboardController?.hide()
                                    focusManager.clearFocus()
                                    scrollToTop(coroutineScope, listState)
                                }
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The icon switches between two drawables to show whether sending is
                        // enabled.
                        Image(
                            painter = painterResource(id = if (isEnabled) R.drawable.ic_bot_send_2 else R.drawable.ic_bot_send_1),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp)
                        )
                    }
                }
            }
        }

        // The chip floats at the bottom-left of the outer Box, 90dp above its bottom edge,
        // independent of the input bar's layout and of the keyboard padding.
        if (!state.showTgBindingScreen) {
            // padding comes before clickable, so only the area inside the 12dp and 10dp inner
            // padding responds to taps, while the white rounded background covers the full chip.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 10.dp, bottom = 90.dp)
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .background(Color(0xFFFFFFFF), RoundedCornerShape(32.dp))
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { viewModel.onTgSyncClick() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_bot_tg),
                    contentDescription = null,
                    modifier = Modifier
                        .size(26.dp)
                        .align(Alignment.CenterVertically)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = "Sync with Telegram",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color(0xFF394362),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp
                )
            }
        }

        // The guide overlay is composed after the main content, so it draws above it, and its
        // backdrop covers the whole screen, including the input bar and the sync chip.
        if (showGuide) {

            // Dimmed backdrop that swallows clicks behind the guide.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0x66000000))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { }
            )

            // BottomCenter alignment places the sheet against the bottom of the screen, above the
            // backdrop.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            ) {
                // Closing only flips the local flag; nothing is reported to the view model.
                BotGuideScreen(onDismiss = { showGuide = false })
            }
        }

        // Composed last in the Box, so it draws above every earlier child, the guide included.
        DirectoryOperationScreen(viewModel)
    }
}

/**
 * Starts a scroll on the given scope and returns at once. Callers do not wait for the scroll, and
 * it is cancelled together with the scope.
 */
fun scrollToTop(scope: CoroutineScope, listState: LazyListState) {
    scope.launch {
        // The scroll itself is delegated to ScrollToLatestItem, built around the shared list
        // state.
        app.bot.ScrollToLatestItem(listState).scroll()
    }
}

/**
 * Card for one download task: a thumbnail with a play badge when complete, the file name, an error
 * line or the file size, a success mark, and a progress bar colored by status. Only completed
 * tasks respond to taps.
 */
@androidx.compose.runtime.Composable
fun DownloadTaskItem(
    task: BotDownloadTask,
    onItemClick: (BotDownloadTask) -> Unit
) {
    // Completion is tested only against COMPLETED; every other status keeps the card inert and
    // hides the play and success icons.
    val isCompleted = task.status == DownloadStatus.COMPLETED
    val progress = task.progress

    // Restarts whenever progress changes, passing the task as captured in that composition.
    LaunchedEffect(progress) {
        DownloadTaskItemLoggingEffect(task = task)
    }

    // The clickable comes after the 8dp padding, so taps on the padded rim of the card are not
    // handled. Both enabled and the inner check require completion.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color(0xFFF8F8F8), RoundedCornerShape(7.dp))
            .padding(8.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = isCompleted
            ) {
                if (isCompleted) {
                    onItemClick(task)
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A clipped 90 by 55dp box. Crop fills it with the thumbnail, and the play badge is
            // centered over it when the task is complete.
            Box(
                modifier = Modifier
                    .width(90.dp)
                    .height(55.dp)
                    .clip(RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_bot_video_thumb),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                if (isCompleted) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_video_play_in_list),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                }
            }

            Spacer(modifier = Modifier.width(12.dp))

            // The text column matches the 55dp thumbnail height, and the weighted spacer pins the
            // status row to its bottom whatever the file name's line count.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = task.fileName,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color(0xFF262626),
                    fontSize = 12.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An error line is shown only for FAILED tasks with a non-empty errorMessage;
                    // a FAILED task with an empty message shows its file size like any other task.
                    if (task.status == DownloadStatus.FAILED && task.errorMessage.isNotEmpty()) {
                        // A resource id, when present, takes precedence over errorMessage, which
                        // is used only when stringResourceId is null.
                        val errorText = task.stringResourceId?.let {
                            stringResource(it)
                        } ?: task.errorMessage
                        Text(
                            text = errorText,
                            color = Color(0xFFE84335),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    } else {
                        Text(
                            text = task.fileSize,
                            color = Color(0xFF98989D),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                    // Pushes the success icon to the row's right end.
                    Spacer(modifier = Modifier.weight(1f))
                    if (isCompleted) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_toast_success),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
        // Progress bar: a 4dp gray track with a colored fill sized by progress as a fraction of
        // the track width, so 0.4 fills 40 percent of it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(4.dp)
                .background(Color(0xFFDEDEDE), RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // The fill color follows status: one color for COMPLETED, another for FAILED, and a
            // third for every other status.
            Box(
                modifier = Modifier
                    .fillMaxWidth(progress)
                    .height(4.dp)
                    .background(
                        when (task.status) {
                            DownloadStatus.COMPLETED -> Color(0xFF22BD2D)
                            DownloadStatus.FAILED -> Color(0xFFE84335)
                            else -> Color(0xFF1B74DA)
                        },
                        RoundedCornerShape(4.dp)
                    )
            )
        }
    }
}

/**
 * Splits text, in order, into plain and link segments using the given links, and draws each
 * segment as its own Text in a Column, so the pieces stack vertically instead of flowing inline.
 * Tapping a link Text calls onLinkClick with that URL.
 */
@androidx.compose.runtime.Composable
fun LinkText(
    text: String,
    links: List<String>,
    onLinkClick: (String) -> Unit
) {
    val textColor = Color(0xFF262626)
    val linkColor = Color(0xFF1D9DF9)
    val context = LocalContext.current

    val segments = ArrayList<TextSegment>()
    // Index into text where the next search starts; it advances past each link so the segments
    // stay in order.
    var currentPosition = 0
    for (link in links) {
        // Searching from currentPosition maps repeated URLs to successive occurrences rather than
        // to the first one twice.
        val startIndex = text.indexOf(link, currentPosition)
        // Text between the previous link and this one becomes a plain segment; adjacent links
        // produce no empty segment between them.
        if (startIndex > currentPosition) {
            segments.add(PlainSegment(text.substring(currentPosition, startIndex)))
        }
        segments.add(LinkSegment(link))
        currentPosition = startIndex + link.length
    }
    // Adds any text after the last link; nothing is added when the text ends with a link.
    if (currentPosition < text.length) {
        segments.add(PlainSegment(text.substring(currentPosition)))
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        for (segment in segments) {
            when (segment) {
                is PlainSegment -> {
                    Text(
                        text = segment.text,
                        color = textColor,
                        fontSize = 14.sp,
                        lineHeight = 21.sp
                    )
                }
                is LinkSegment -> {
                    // Copied to a local so each Text's tap handler refers to its own segment's
                    // URL.
                    val currentLink = segment.url
                    Text(
                        text = currentLink,
                        color = linkColor,
                        fontSize = 14.sp,
                        lineHeight = 21.sp,
                        textDecoration = TextDecoration.Underline,
                        modifier = Modifier.pointerInput(Unit) {
                            // pointerInput is keyed on Unit, so this tap detector is set up once
                            // and not restarted when the Text recomposes.
                            detectTapGestures {
                                onLinkClick(currentLink)
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Turns one ChatMessage into a bubble: it resolves the display text, then chooses a composable by
 * the ordinal of messageType. Messages with isMe true always become a BotBItemScreen. For bot
 * messages, the ordinal decides between a plain bubble, a bubble with download tasks and a bubble
 * with an action phrase.
 */
@androidx.compose.runtime.Composable
fun MessageItem(
    message: ChatMessage,
    onTaskClick: ((BotDownloadTask) -> Unit)?,
    onUpgradeClick: (MessageType) -> Unit,
    onTgBindClick: ((MessageType) -> Unit)?
) {
    val context = LocalContext.current

    // Starts from the stored content; a string resource, when set and resolvable, replaces it.
    var resolvedText = message.content
    val resId = message.stringResourceId
    if (resId != null) {
        val args = message.stringResourceArgs
        try {
            // A non-empty args array is spread as format arguments; a null or empty array uses the
            // plain getString overload.
            resolvedText = if (args != null && args.isNotEmpty()) {
                context.getString(resId, *args)
            } else {
                context.getString(resId)
            }
        } catch (e: Exception) {
            // Keeps the stored content when the resource cannot be resolved.
        }
    }
    // Must be non-null here: a message whose content is null has to carry a resource id that
    // resolves, or this line throws.
    val actualText = resolvedText!!

    // Branches follow the declaration order of MessageType.
    when (message.messageType.ordinal) {
        // Ordinals 1, 3 and 7 render the same plain bubble on either side.
        1 -> {
            if (message.isMe) {
                BotBItemScreen(text = actualText)
            } else {
                BotAItemScreen(text = actualText)
            }
        }
        // Only this branch passes tasks; each stored task is converted with toBotDownloadTask
        // before it is shown.
        2 -> {
            if (message.isMe) {
                BotBItemScreen(text = actualText)
            } else {
                BotAItemScreen(
                    text = actualText,
                    tasks = message.tasks.map { task ->
                        toBotDownloadTask(task)
                    },
                    onTaskClick = onTaskClick
                )
            }
        }
        3 -> {
            if (message.isMe) {
                BotBItemScreen(text = actualText)
            } else {
                BotAItemScreen(text = actualText)
            }
        }
        7 -> {
            if (message.isMe) {
                BotBItemScreen(text = actualText)
            } else {
                BotAItemScreen(text = actualText)
            }
        }
        // Only this branch passes onTgBindClick, so only these messages can open the guide, and
        // then only when their type is TG_LINK.
        10 -> {
            if (message.isMe) {
                BotBItemScreen(text = actualText)
            } else {
                BotAItemScreenWithUpgrade(
                    text = actualText,
                    type = message.messageType,
                    onUpgradeClick = onUpgradeClick,
                    onTgBindClick = onTgBindClick
                )
            }
        }
        // No bind callback is passed here, so a tap always reaches onUpgradeClick.
        4 -> {
            if (message.isMe) {
                BotBItemScreen(text = actualText)
            } else {
                BotAItemScreenWithUpgrade(
                    text = actualText,
                    type = message.messageType,
                    onUpgradeClick = onUpgradeClick
                )
            }
        }
        5 -> {
            if (message.isMe) {
                BotBItemScreen(text = actualText)
            } else {
                BotAItemScreenWithUpgrade(
                    text = actualText,
                    type = message.messageType,
                    onUpgradeClick = onUpgradeClick
                )
            }
        }
        else -> {
            // Ordinals not listed, including 0, 6, 8, 9 and anything above 10, fall back to a
            // plain bubble.
            if (message.isMe) {
                BotBItemScreen(text = actualText)
            } else {
                BotAItemScreen(text = actualText)
            }
        }
    }
}
