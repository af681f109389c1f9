/*
 * No-argument click callback that tells a PreviewPlayerViewModel to select a preview item taken
 * from a DetailChannelBaseModel held in a Compose State. Both mode values send the same
 * SelectPreviewItemEvent.
 */
package app.media.config;

import androidx.compose.runtime.State;

import com.cloud.sophon.android.android.models.intent.PreviewListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.channel.preview2.DetailChannelBaseModel;
import app.preview2.SelectPreviewItemEvent;
import app.preview2.PreviewPlayerViewModel;

public final class PreviewClickAction implements Function0 {
    public final int mode;
    public final PreviewPlayerViewModel sink;
    public final State stateHolder;

    public PreviewClickAction(PreviewPlayerViewModel previewPlayerViewModel, State state, int mode) {
        this.mode = mode;
        this.sink = previewPlayerViewModel;
        this.stateHolder = state;
    }

    // selects the preview item at the initial index of the current state
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The State is read at click time, not at construction, so the item reflects the latest
        // model. The value must be a DetailChannelBaseModel whose preview list holds a
        // PreviewListItem at its init index; otherwise a cast or the lookup throws.
        switch (this.mode) {
            case 0:
                this.sink.handleIntent(new SelectPreviewItemEvent((PreviewListItem) ((DetailChannelBaseModel) this.stateHolder.getValue()).getPreviewList().get(((DetailChannelBaseModel) this.stateHolder.getValue()).getInitIndex())));
                return Unit.INSTANCE;
            default:
                this.sink.handleIntent(new SelectPreviewItemEvent((PreviewListItem) ((DetailChannelBaseModel) this.stateHolder.getValue()).getPreviewList().get(((DetailChannelBaseModel) this.stateHolder.getValue()).getInitIndex())));
                return Unit.INSTANCE;
        }
    }
}
