/*
 * Stores the arguments for DetailDirectoryListItem (variant 0) or FontFileMapper.Content (variant
 * 1) and replays that call when invoked with a Composer and an Integer. The two constructors fill
 * the same fields in different orders, so itemOrText and modifierOrCallback change type with the
 * variant, and invoke casts them back. Both calls receive changedFlags with the low bit set
 * through updateChangedFlags, plus defaultFlags as is.
 */
package channel.detail.view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cloud.sophon.android.android.models.views.DirectoryListViewItem;

import app.login.FontFileMapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DirectoryListItemContent implements Function2 {
    public final int variant;
    /**
     * A DirectoryListViewItem in variant 0 and a String in variant 1.
     */
    public final Object itemOrText;
    public final boolean enabled;
    public final int changedFlags;
    public final boolean checked;
    public final Function1 onSelect;
    public final Function0 onClick;
    /**
     * A Modifier in variant 0 and a Function0 in variant 1.
     */
    public final Object modifierOrCallback;
    /**
     * Passed through unchanged as the last argument, unlike changedFlags, which gets its low bit
     * set.
     */
    public final int defaultFlags;

    public DirectoryListItemContent(Modifier modifier, DirectoryListViewItem directoryListViewItem, Function1 function1, Function0 function0, boolean z, boolean z2, int i, int i2) {
        this.variant = 0;
        this.modifierOrCallback = modifier;
        this.itemOrText = directoryListViewItem;
        this.onSelect = function1;
        this.onClick = function0;
        this.enabled = z;
        this.checked = z2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }


    /**
     * In the variant 1 constructor the second Function0 goes into modifierOrCallback, and Content
     * receives it as its third argument, right after onClick.
     */
    public DirectoryListItemContent(boolean z, Function0 function0, Function0 function02, Function1 function1, String str, boolean z2, int i, int i2) {
        this.variant = 1;
        this.enabled = z;
        this.onClick = function0;
        this.modifierOrCallback = function02;
        this.onSelect = function1;
        this.itemOrText = str;
        this.checked = z2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                DetailDirectoryListItemKt.DetailDirectoryListItem((Modifier) modifierOrCallback, (DirectoryListViewItem) itemOrText, onSelect, onClick, enabled, checked, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Every variant other than 0 lands here, and only the second constructor sets one.
                FontFileMapper.Content(enabled, onClick, (Function0) modifierOrCallback, onSelect, (String) itemOrText, checked, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
