/*
 * Binds an activity and an action id into a no-argument function. Id 0 builds a new
 * PermissionRequester for the activity and returns it; every other id opens the transfer manager
 * on the upload page and returns Unit.
 */
package app.webview;

import com.cloud.sophon.android.android.activities.base.BaseActivity;
import com.cloud.sophon.android.android.models.intent.TransferIntentItem;
import com.cloud.sophon.android.android.models.intent.TransferPageType;

import app.ui.PermissionRequester;
import app.navigation.AppContextHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityAction implements Function0 {
    public final int actionId;
    public final BaseActivity activity;

    public ActivityAction(BaseActivity baseActivity, int actionId) {
        this.actionId = actionId;
        this.activity = baseActivity;
    }

    @Override
    public final Object invoke() {
        BaseActivity baseActivity = this.activity;
        // Ids 1, 2 and any unlisted value take the same path, each call creating a fresh upload
        // TransferIntentItem.
        switch (this.actionId) {
            case 0: {
                // Returns the requester itself rather than Unit, so callers using id 0 receive it
                // as the result.
                return new PermissionRequester(baseActivity);
            }
            case 1: {
                AppContextHolder.openTransferManager(baseActivity, new TransferIntentItem(TransferPageType.UPLOAD));
                return Unit.INSTANCE;
            }
            case 2: {
                AppContextHolder.openTransferManager(baseActivity, new TransferIntentItem(TransferPageType.UPLOAD));
                return Unit.INSTANCE;
            }
            default: {
                AppContextHolder.openTransferManager(baseActivity, new TransferIntentItem(TransferPageType.UPLOAD));
                return Unit.INSTANCE;
            }
        }
    }
}
