/*
 * Builds a lookup table sized to FileType2's constant count and fills it with the numbers 1 to 5.
 */
package app.media.player;

import transfer.FileType2;

public abstract class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$transfer$FileType2;

    // Entries are bound to the first five ordinals.
    static {
        // Slots 0 to 4 get 1 to 5, so slot 2 holds 3; this needs at least five constants, and any
        // later slots stay 0. A NoSuchFieldError from reading FileType2.VIDEO skips only that
        // block's write.
        int[] is = new int[FileType2.values().length];
        try {
            FileType2 type = FileType2.VIDEO;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            FileType2 type = FileType2.VIDEO;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            FileType2 type = FileType2.VIDEO;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            FileType2 type = FileType2.VIDEO;
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            FileType2 type = FileType2.VIDEO;
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$transfer$FileType2 = is;
    }
}
