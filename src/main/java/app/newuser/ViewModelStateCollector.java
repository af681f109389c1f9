/*
 * Receives flow values and writes them into the view model's NewUserModel state flow. The mode
 * fixed at construction chooses between three updates. Each update reads the current state, builds
 * a copy that changes one or two fields, and sets it back. Every field not being updated is passed
 * through from the state that was read. emit finishes without suspending and always returns
 * Unit.INSTANCE.
 */
package app.newuser;

import com.cloud.sophon.android.android.models.views.SubscriptionPlan2;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.config.AppContextHolder;
import app.directory3.DirectoryOperationModel;
import app.log.LogTags;
import app.splash.olduser.UserType;

// Collects flow values into the new user UI state; mode selects which update is applied.
public final class ViewModelStateCollector implements FlowCollector {

    public final int mode;
    public final NewUserViewModel viewModel;

    public ViewModelStateCollector(NewUserViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        var model = viewModel;        
       
        switch (mode) {
            case 0:
                // Mode 0 expects a Number. Its int value goes into the copy's second slot, the one
                // the other modes fill from getCurrentPage().
                int countdownLockerTime = ((Number) value).intValue();
                MutableStateFlow uiStateFlow = model.getStateFlow();
                NewUserModel uiState = (NewUserModel) uiStateFlow.getValue();
                NewUserModel copied = uiState.copy(uiState.getDataList(), countdownLockerTime, uiState.getUiType(), uiState.getPlans(), uiState.getSelectIndex(), uiState.getPage(), uiState.getShareId(), uiState.getSharePwd(), uiState.getPlayerReadyStatus(), uiState.getPlayerInstances());
                uiStateFlow.setValue(copied);
                return Unit.INSTANCE;
            case 1:
                DirectoryOperationModel uiModel = (DirectoryOperationModel)value;
                // Mode 1 acts only on the user guide page, and only when the emitted products flag
                // differs from whether the current UI type is NEW.
                if (uiModel.isUserGuidePage()) {
                    uiStateFlow = model.getStateFlow();
                    boolean isNewUI = ((NewUserModel) uiStateFlow.getValue()).getUiType() == UserType.NEW;
                    if (uiModel.isUsingProductsData() != isNewUI) {
                        // The decision then uses the flag read from the view model's own UI state
                        // flow rather than the emitted value. It also checks again against the
                        // current type, so nothing is written when they already agree.
                        boolean shouldUse = ((DirectoryOperationModel) model.getUiStateFlow().getValue()).isUsingProductsData();
                        boolean isNewUIType = ((NewUserModel) uiStateFlow.getValue()).getUiType() == UserType.NEW;

                        if (isNewUIType != shouldUse) {
                            UserType userType;

                            // A true flag selects NEW and false selects OLD. For example, if the
                            // flag is true and the type is OLD, the type becomes NEW and the other
                            // fields are kept.
                            if (shouldUse) {
                                userType = UserType.NEW;
                            } else {
                                userType = UserType.OLD;
                            }
                            NewUserModel uiStateCopy = (NewUserModel) uiStateFlow.getValue();
                            copied = uiStateCopy.copy(uiStateCopy.getDataList(), uiStateCopy.getCurrentPage(), userType, uiStateCopy.getPlans(), uiStateCopy.getSelectIndex(), uiStateCopy.getPage(), uiStateCopy.getShareId(), uiStateCopy.getSharePwd(), uiStateCopy.getPlayerReadyStatus(), uiStateCopy.getPlayerInstances());
                            uiStateFlow.setValue(copied);
                            // Log the UI Type change
                            LogTags logTags = LogTags.instance;

                            boolean countDown = AppContextHolder.isShowCountdownEvent;

                            // The log records the new flag, the chosen type and the global
                            // countdown setting, so each type switch can be traced.
                            logTags.logDebug("SplashNewUserViewModel", "isUsingProductsData: " + shouldUse + ", " + "UI Type changed to: " + userType + ", " + "IS_SHOW_COUNTDOWN_EVENT: " + countDown, "getNewUI");
                        }
                    }
                }
                return Unit.INSTANCE;

            case 2:
            default:
                uiModel = (DirectoryOperationModel)value;
                // Mode 2, and any other mode value, ignores an empty plan list and leaves the
                // state unchanged.
                if (uiModel.getPlans().isEmpty())
                    return Unit.INSTANCE;

                uiStateFlow = model.getStateFlow();
                uiState = (NewUserModel) uiStateFlow.getValue();
                List plans = uiModel.getPlans();
                Iterator iterator = plans.iterator();
                // Index of the first used plan, or -1 if none is used
                int i = 0;
                while (true) {
                    if (iterator.hasNext()) {
                        if (!((SubscriptionPlan2)iterator.next()).isUsed()) {
                            i++;
                            continue;
                        }
                    } else
                        i = -1;
                    break;
                }
                // The new plan list and the found index replace the plans and the selection; every
                // other field is copied over.
                copied = uiState.copy(uiState.getDataList(), uiState.getCurrentPage(), uiState.getUiType(), plans, i, uiState.getPage(), uiState.getShareId(), uiState.getSharePwd(), uiState.getPlayerReadyStatus(), uiState.getPlayerInstances());
                uiStateFlow.setValue(copied);
                return Unit.INSTANCE;
        }
    }
}
