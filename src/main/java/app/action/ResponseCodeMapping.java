/*
 * Table from ResponseCode ordinals to case numbers used in switch statements. The
 * password-required code maps to 1, the password-incorrect code maps to 2, and every other code
 * stays 0.
 */
package app.action;

import com.cloud.sophon.android.models.enums.ResponseCode;

public abstract class ResponseCodeMapping {
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$ResponseCode;

    static {
        int[] mapping = new int[ResponseCode.values().length];
        // Each entry is guarded by NoSuchFieldError, so if that constant is missing at run time
        // its slot stays 0 and class initialisation still succeeds.
        try {
            mapping[ResponseCode.ARCHIVE_PASSWORD_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ResponseCode.ARCHIVE_PASSWORD_INCORRECT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$ResponseCode = mapping;
    }
}
