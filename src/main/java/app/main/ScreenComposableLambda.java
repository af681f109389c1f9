/*
 * Recompose callback that re-runs one of three composables with the arguments captured at
 * construction. The constructor chosen fixes caseIndex: 0 for CustomBottomNavigationBar, 1 for
 * RecentFileListView and 2 for UserInfoScreen's TopView. The six Object and Function0 fields are
 * shared slots whose real types depend on caseIndex, and invoke casts them back in the same order
 * each constructor stored them. Each run passes the Composer through and derives new changed flags
 * from the stored ones.
 */
package app.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.enums.MainScreenType;
import com.cloud.sophon.android.android.models.enums.ScreenErrorType;
import com.cloud.sophon.android.models.enums.LocalAvatarType;
import com.cloud.sophon.android.models.enums.MainDirectoryListType;

import java.util.List;

import app.home.MainHomeScreenKt;
import app.userinfo.UserInfoScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenComposableLambda implements Function2 {
    // Selects which composable this instance recomposes.
    public final int caseIndex;
    /**
     * Holds the screen type in case 0, the Modifier in case 1 and the avatar type in case 2.
     */
    public final Object modifierOrType;
    public final Function0 callback;
    /**
     * Holds the second callback in cases 0 and 2, but the file List in case 1.
     */
    public final Object listOrCallback;
    public final Object typeOrCallback;
    /**
     * Holds a Function0 in case 0, the ScreenErrorType in case 1 and the first text in case 2.
     */
    public final Object errorOrText;
    /**
     * Holds a Function0 in case 0, a Function1 in case 1 and the second text in case 2.
     */
    public final Object callbackOrText;
    /**
     * Changed flags captured at the original call; invoke reuses them instead of the flags passed
     * in.
     */
    public final int changedFlags;

    /**
     * Bottom bar variant: the five callbacks are stored in the order they are passed, and invoke
     * reads them back in that same order.
     */
    public ScreenComposableLambda(MainScreenType type, Function0 callback, Function0 secondCallback, Function0 thirdCallback, Function0 fourthCallback, Function0 fifthCallback, int changedFlags) {
        this.caseIndex = 0;
        this.modifierOrType = type;
        this.callback = callback;
        this.listOrCallback = secondCallback;
        this.typeOrCallback = thirdCallback;
        this.errorOrText = fourthCallback;
        this.callbackOrText = fifthCallback;
        this.changedFlags = changedFlags;
    }
    /**
     * Recent file list variant. The single Function0 goes in callback, and the Function1 value
     * callback goes in callbackOrText.
     */
    public ScreenComposableLambda(Modifier modifier, List list, MainDirectoryListType mainDirectoryListType, ScreenErrorType screenErrorType, Function0 callback, Function1 valueCallback, int changedFlags) {
        this.caseIndex = 1;
        this.modifierOrType = modifier;
        this.listOrCallback = list;
        this.typeOrCallback = mainDirectoryListType;
        this.errorOrText = screenErrorType;
        this.callback = callback;
        this.callbackOrText = valueCallback;
        this.changedFlags = changedFlags;
    }
    /**
     * Top view variant. The texts go in errorOrText and callbackOrText, and the three callbacks go
     * in callback, listOrCallback and typeOrCallback.
     */
    public ScreenComposableLambda(LocalAvatarType localAvatarType, String firstText, String secondText, Function0 callback, Function0 secondCallback, Function0 thirdCallback, int changedFlags) {
        this.caseIndex = 2;
        this.modifierOrType = localAvatarType;
        this.errorOrText = firstText;
        this.callbackOrText = secondText;
        this.callback = callback;
        this.listOrCallback = secondCallback;
        this.typeOrCallback = thirdCallback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerValue;

        // The default branch serves caseIndex 0, because the constructors set only 0, 1 or 2.
        switch (caseIndex) {
            default: {
                composerValue = (Composer) composer;
                ((Integer) changed).intValue();
                // Sets the lowest bit of the stored flags and passes the result through Compose's
                // updateChangedFlags before calling the composable again.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The argument order must mirror the first constructor. Swapping two Function0
                // slots would still compile but would wire callbacks to the wrong buttons.
                MainScreenKt.CustomBottomNavigationBar((MainScreenType) this.modifierOrType, this.callback, (Function0) this.listOrCallback, (Function0) this.typeOrCallback, (Function0) this.errorOrText, (Function0) this.callbackOrText, composerValue, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 1: {
                composerValue = (Composer) composer;
                ((Integer) changed).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 callback = this.callback;
                Function1 callbackOrText = (Function1) this.callbackOrText;
                // The casts rely on the second constructor having stored these types; any other
                // caseIndex layout would fail here with a ClassCastException.
                MainHomeScreenKt.RecentFileListView((Modifier) this.modifierOrType, (List) this.listOrCallback, (MainDirectoryListType) this.typeOrCallback, (ScreenErrorType) this.errorOrText, callback, callbackOrText, composerValue, updateChangedFlags);
                return Unit.INSTANCE;
            }

            case 2: {
                composerValue = (Composer) composer;
                ((Integer) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The two strings come from errorOrText and callbackOrText, in the order the third
                // constructor stored them.
                UserInfoScreenKt.TopView((LocalAvatarType) this.modifierOrType, (String) this.errorOrText, (String) this.callbackOrText, this.callback, (Function0) this.listOrCallback, (Function0) this.typeOrCallback, composerValue, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
