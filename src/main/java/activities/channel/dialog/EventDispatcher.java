/*
 * Turns a callback with no parameters into one fixed intent, or a fixed pair, sent to a
 * ChannelListViewModel. The constructor sets kind once, and invoke uses it to pick the intent,
 * returning Unit after sending. The view model's handleIntent makes the actual state change, and
 * any exception it throws reaches the caller.
 */
package activities.channel.dialog;

import app.channel.ChannelListViewModel;
import app.channel.CancelEvent;
import app.channel.ClearEvent;
import app.channel.CloseEvent;
import app.channel.DismissDeleteAccountDialog;
import app.channel.DismissEvent;
import app.channel.HideCopyLinkDialog;
import app.channel.HideGalteFenDialog;
import app.channel.OpenEvent;
import app.channel.ResetEvent;
import app.channel.SaveEvent;
import app.channel.ShowCreateChannel;
import app.channel.UpdateBrowserCurrentKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventDispatcher implements Function0 {
    // Selects which intent is sent to the view model
    public final int kind;
    public final ChannelListViewModel target;

    @Override
    public final Object invoke() {
        // Kinds 0 to 13 each return from their own case, 14 falls out of the switch to the
        // SaveEvent call, and any other value, including negative ones, sends ResetEvent.
        switch (this.kind) {
            default: {
                ResetEvent event = ResetEvent.INSTANCE;
                this.target.handleIntent(event);
                return Unit.INSTANCE;
            }
            case 0: {
                this.target.handleIntent(new UpdateBrowserCurrentKey(""));
                return Unit.INSTANCE;
            }
            case 1: {
                this.target.handleIntent(CancelEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 2: {
                this.target.handleIntent(new ShowCreateChannel(true));
                return Unit.INSTANCE;
            }
            // Kinds 3 and 4 send the same ClearEvent. Kinds 2 and 5 both send
            // ShowCreateChannel(true), and kinds 7 and 8 both send HideCopyLinkDialog.
            case 3: {
                this.target.handleIntent(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 4: {
                this.target.handleIntent(ClearEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 5: {
                this.target.handleIntent(new ShowCreateChannel(true));
                return Unit.INSTANCE;
            }
            case 6: {
                this.target.handleIntent(DismissEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            case 7: {
                this.target.handleIntent(new HideCopyLinkDialog());
                return Unit.INSTANCE;
            }
            case 8: {
                this.target.handleIntent(new HideCopyLinkDialog());
                return Unit.INSTANCE;
            }
            case 9: {
                this.target.handleIntent(CloseEvent.INSTANCE);
                return Unit.INSTANCE;
            }
            // Two intents go out in this order, OpenEvent first and then
            // DismissDeleteAccountDialog, so the view model sees the open before the dismissal.
            case 10: {
                this.target.handleIntent(OpenEvent.INSTANCE);
                this.target.handleIntent(new DismissDeleteAccountDialog());
                return Unit.INSTANCE;
            }
            case 11: {
                this.target.handleIntent(new DismissDeleteAccountDialog());
                return Unit.INSTANCE;
            }
            case 12: {
                // Unlike kinds 2 and 5, this kind passes false to ShowCreateChannel.
                this.target.handleIntent(new ShowCreateChannel(false));
                return Unit.INSTANCE;
            }
            case 13: {
                this.target.handleIntent(new HideGalteFenDialog());
                return Unit.INSTANCE;
            }
            case 14: 
        }
        this.target.handleIntent(SaveEvent.INSTANCE);
        return Unit.INSTANCE;
    }

    /**
     * target must be non-null, because every kind dereferences it in invoke.
     */
    public EventDispatcher(ChannelListViewModel target, int n) {
        this.kind = n;
        this.target = target;
    }
}
