/*
 * Builds a table from RequestMethodType ordinal to switch case number, filled once when the class
 * loads: NETWORK_ONLY 1, LOCAL_ONLY 2. Other constants read 0. A constant missing at run time also
 * reads 0, because its NoSuchFieldError is caught.
 */
package app.download;

import com.cloud.sophon.android.models.enums.RequestMethodType;

public abstract class RequestMethodSwitchMaps {
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$RequestMethodType;

    static {
        int[] methodTypes = new int[RequestMethodType.values().length];
        try {
            methodTypes[RequestMethodType.NETWORK_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            methodTypes[RequestMethodType.LOCAL_ONLY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$RequestMethodType = methodTypes;
    }
}
