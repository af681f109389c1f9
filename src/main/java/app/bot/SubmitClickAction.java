/*
 * Captures what a send press needs (view model, typed text, keyboard, focus, text state, coroutine
 * scope and list state), so invoke can run the whole send sequence later from a plain callback.
 * Nothing happens unless shouldSubmit was true when the action was built. The text sent is the
 * string captured at construction, not whatever textState holds when invoke runs.
 */
package app.bot;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class SubmitClickAction implements Function0 {
    public final boolean shouldSubmit;
    public final BotViewModel viewModel;
    public final String text;
    public final SoftwareKeyboardController keyboardController;
    public final FocusManager focusManager;
    public final MutableState textState;
    public final CoroutineScope scope;
    public final LazyListState listState;

    public SubmitClickAction(boolean shouldSubmit, BotViewModel botViewModel, String text, SoftwareKeyboardController softwareKeyboardController, FocusManager focusManager, MutableState mutableState, CoroutineScope coroutineScope, LazyListState lazyListState) {
        this.shouldSubmit = shouldSubmit;
        this.viewModel = botViewModel;
        this.text = text;
        this.keyboardController = softwareKeyboardController;
        this.focusManager = focusManager;
        this.textState = mutableState;
        this.scope = coroutineScope;
        this.listState = lazyListState;
    }

    // Sends the text, clears the input, hides the keyboard, drops focus and scrolls the list.
    @Override
    public final Object invoke() {
        if (this.shouldSubmit) {
            OnSendMessage action = new OnSendMessage(this.text);
            this.viewModel.handleIntent(action);
            // Clearing runs after handleIntent, and OnSendMessage already holds the captured
            // string, so resetting the field cannot change what was sent.
            this.textState.setValue("");
            SoftwareKeyboardController softwareKeyboardController = this.keyboardController;
            // The keyboard controller may be null, and then hiding is skipped; focusManager is
            // used without such a check.
            if (softwareKeyboardController != null) {
                softwareKeyboardController.hide();
            }
            this.focusManager.clearFocus(false);
            BotScreenKt.scrollToTop(this.scope, this.listState);
        }
        return Unit.INSTANCE;
    }
}
