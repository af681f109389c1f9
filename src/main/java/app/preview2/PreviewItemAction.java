package app.preview2;

import com.cloud.sophon.android.android.models.intent.PreviewListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin no-argument callback bound to one preview list item and a view model. Kinds 0 and 1 both
 * close the try-end view and then ask to save the item; any other kind selects the item. The item
 * is stored as given and passed unchanged into each intent.
 */
public final class PreviewItemAction implements Function0<Unit> {
    public final int kind;
    public final PreviewListItem item;
    public final PreviewPlayerViewModel viewModel;

    public PreviewItemAction(PreviewPlayerViewModel previewPlayerViewModel, PreviewListItem previewListItem, int kind) {
        this.kind = kind;
        this.viewModel = previewPlayerViewModel;
        this.item = previewListItem;
    }

    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // Hiding comes before the save intent, so the try-end view is already marked
                // hidden when the save is handled.
                this.viewModel.handleIntent(new VideoTryEndVisible(false));
                this.viewModel.handleIntent(new VideoTryEndSaveEvent(this.item));
                return Unit.INSTANCE;
            case 1:
                this.viewModel.handleIntent(new VideoTryEndVisible(false));
                this.viewModel.handleIntent(new VideoTryEndSaveEvent(this.item));
                return Unit.INSTANCE;
            default:
                // Reached for every kind other than 0 and 1, negative values included.
                this.viewModel.handleIntent(new SelectPreviewItemEvent(this.item));
                return Unit.INSTANCE;
        }
    }
}
