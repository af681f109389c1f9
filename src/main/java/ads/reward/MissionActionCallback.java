/*
 * Wraps one view model and one kind chosen at construction, so the same callback always sends the
 * same action to handleIntent and returns Unit.
 */
package ads.reward;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Sends the open (kind 0) or close mission action to the view model. */
public final class MissionActionCallback implements Function0<Unit> {
    public final RewardAdViewModel host;
    public final int kind;

    public MissionActionCallback(RewardAdViewModel rewardAdViewModel, int kind) {
        this.kind = kind;
        this.host = rewardAdViewModel;
    }

    @Override
    public final Unit invoke() {
        Unit obj;
        switch (this.kind) {
            case 0:
                this.host.handleIntent(OpenMissionAction.INSTANCE);
                obj = Unit.INSTANCE;
                break;
            // Every kind other than 0 counts as close, so 1, 2 or -1 all send CloseMissionAction.
            default:
                this.host.handleIntent(CloseMissionAction.INSTANCE);
                obj = Unit.INSTANCE;
                break;
        }
        return obj;
    }
}
