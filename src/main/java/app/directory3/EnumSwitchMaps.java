/*
 * Builds lookup tables once, when the class is first initialised, that turn an enum constant's
 * ordinal into a small case number for several enum types. Each table is sized to its enum's
 * number of constants at run time and filled entry by entry, each entry inside its own try block.
 * The seven public static final fields each receive one finished table. A caller indexes a table
 * with constant.ordinal() and switches on the stored number instead of on the constant itself, and
 * entries never written stay 0, which matches no listed number.
 */
package app.directory3;

import com.cloud.sophon.android.android.models.enums.DirectoryAddType;
import com.cloud.sophon.android.android.models.enums.DirectoryOperationType;
import com.cloud.sophon.android.android.models.enums.RecycleBinOperationType;
import com.cloud.sophon.android.android.models.enums.SubscriptionDialogType;
import com.cloud.sophon.android.android.models.enums.SystemFileSelectType;
import com.cloud.sophon.android.models.enums.BusinessConfigCategoryType;
import com.cloud.sophon.android.models.enums.ServerPayStatusType;
import com.cloud.sophon.android.models.enums.VipType;

// Tables mapping enum ordinals to switch case indices.
public abstract class EnumSwitchMaps {
    /**
     * Indexed by SubscriptionDialogType ordinal; holds 1 to 11 for the eleven listed constants and
     * 0 for any other constant.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$SubscriptionDialogType;
    /**
     * Indexed by DirectoryOperationType ordinal; holds 1 to 12 for the listed operations and 0
     * elsewhere.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$DirectoryOperationType;
    /**
     * Indexed by DirectoryAddType ordinal; holds 1 to 6 for the listed add types.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$DirectoryAddType;
    /**
     * Indexed by SystemFileSelectType ordinal; holds 1 to 3.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$SystemFileSelectType;
    /**
     * Indexed by RecycleBinOperationType ordinal; holds 1 or 2.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$android$models$enums$RecycleBinOperationType;
    /**
     * Indexed by BusinessConfigCategoryType ordinal; holds 1 to 11 for the listed categories.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$BusinessConfigCategoryType;
    /**
     * Indexed by ServerPayStatusType ordinal; holds 1 to 3 for the listed statuses.
     */
    public static final int[] $SwitchMap$com$cloud$sophon$android$models$enums$ServerPayStatusType;

    static {
        // Sizing by values().length means every ordinal of the enum as loaded is a valid index,
        // since an ordinal is always below that length, so a lookup never goes out of bounds even
        // if constants are added to the enum.
        int[] subscriptionDialogTypes = new int[SubscriptionDialogType.values().length];
        try {
            // Each assignment has its own try so that a constant absent from the enum at run time
            // raises NoSuchFieldError for that entry only; the error is swallowed, that slot stays
            // 0, and the following entries are still filled.
            subscriptionDialogTypes[SubscriptionDialogType.UPDATE_COUNT_1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionDialogTypes[SubscriptionDialogType.UPDATE_COUNT_2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionDialogTypes[SubscriptionDialogType.UPDATE_COUNT_6.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionDialogTypes[SubscriptionDialogType.UPDATE_COUNT_7.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers follow the listing order here, not ordinal order: UPDATE_COUNT_3 receives 5
            // because it is listed after UPDATE_COUNT_7, whatever its ordinal is.
            subscriptionDialogTypes[SubscriptionDialogType.UPDATE_COUNT_3.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionDialogTypes[SubscriptionDialogType.UPDATE_COUNT_4.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionDialogTypes[SubscriptionDialogType.UPDATE_COUNT_5.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionDialogTypes[SubscriptionDialogType.CAPACITY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionDialogTypes[SubscriptionDialogType.ONLINE_UNZIP.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionDialogTypes[SubscriptionDialogType.PDF_SCANNING.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            subscriptionDialogTypes[SubscriptionDialogType.PDF_UPGRADES.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // The array is complete before it is stored in the final field, and class initialisation
        // runs this whole block before another class can read the fields, so readers never see a
        // half-filled table.
        $SwitchMap$com$cloud$sophon$android$android$models$enums$SubscriptionDialogType = subscriptionDialogTypes;
        // Worked lookup: for a DirectoryOperationType value op, the table at op.ordinal() yields 3
        // when op is DELETE, 12 when it is UN_ZIP, and 0 for any constant not listed below.
        int[] directoryOperationTypes = new int[DirectoryOperationType.values().length];
        try {
            directoryOperationTypes[DirectoryOperationType.DOWNLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directoryOperationTypes[DirectoryOperationType.RENAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directoryOperationTypes[DirectoryOperationType.DELETE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directoryOperationTypes[DirectoryOperationType.MOVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            directoryOperationTypes[DirectoryOperationType.SHARE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            directoryOperationTypes[DirectoryOperationType.HIDE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            directoryOperationTypes[DirectoryOperationType.UN_HIDE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            directoryOperationTypes[DirectoryOperationType.CLEAR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            directoryOperationTypes[DirectoryOperationType.E_SIGN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            directoryOperationTypes[DirectoryOperationType.RECYCLE_BIN_DELETE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            directoryOperationTypes[DirectoryOperationType.REDUCTION.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            directoryOperationTypes[DirectoryOperationType.UN_ZIP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$DirectoryOperationType = directoryOperationTypes;
        // Numbering starts at 1 in every table, leaving 0, the array default, to mean a constant
        // with no entry; here CLOUD_IMPORT gets 6.
        int[] directoryAddTypes = new int[DirectoryAddType.values().length];
        try {
            directoryAddTypes[DirectoryAddType.FILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directoryAddTypes[DirectoryAddType.IMAGE_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directoryAddTypes[DirectoryAddType.CREATE_DIRECTORY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            directoryAddTypes[DirectoryAddType.SCAN_PDF.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            directoryAddTypes[DirectoryAddType.CLOUD_LINK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            directoryAddTypes[DirectoryAddType.CLOUD_IMPORT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$DirectoryAddType = directoryAddTypes;
        // Three select types get 1 to 3; any other SystemFileSelectType constant looks up as 0.
        int[] systemFileSelectTypes = new int[SystemFileSelectType.values().length];
        try {
            systemFileSelectTypes[SystemFileSelectType.SELECT_TO_UPLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            systemFileSelectTypes[SystemFileSelectType.SELECT_IMAGE_TO_CREATE_PDF.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            systemFileSelectTypes[SystemFileSelectType.SELECT_IMAGE_CALL_TO_CHILD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$SystemFileSelectType = systemFileSelectTypes;
        // With two listed constants, a lookup yields 1 for RECYCLE_BIN, 2 for PERMANENTLY_DELETE,
        // and 0 otherwise.
        int[] recycleBinOperationTypes = new int[RecycleBinOperationType.values().length];
        try {
            recycleBinOperationTypes[RecycleBinOperationType.RECYCLE_BIN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            recycleBinOperationTypes[RecycleBinOperationType.PERMANENTLY_DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$android$models$enums$RecycleBinOperationType = recycleBinOperationTypes;
        // Eleven categories receive 1 through 11 in listing order, e.g. OCR gets 6 and UPLOAD gets
        // 11.
        int[] businessConfigCategoryTypes = new int[BusinessConfigCategoryType.values().length];
        try {
            businessConfigCategoryTypes[BusinessConfigCategoryType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            businessConfigCategoryTypes[BusinessConfigCategoryType.ZIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            businessConfigCategoryTypes[BusinessConfigCategoryType.CLOUD_DOWNLOAD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            businessConfigCategoryTypes[BusinessConfigCategoryType.DIR_TRANSFER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            businessConfigCategoryTypes[BusinessConfigCategoryType.FILE_TRANSFER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            businessConfigCategoryTypes[BusinessConfigCategoryType.OCR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            businessConfigCategoryTypes[BusinessConfigCategoryType.PDF_CONVERT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            businessConfigCategoryTypes[BusinessConfigCategoryType.PDF_SIGN.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            businessConfigCategoryTypes[BusinessConfigCategoryType.RECYCLEBIN.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            businessConfigCategoryTypes[BusinessConfigCategoryType.SPACE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            businessConfigCategoryTypes[BusinessConfigCategoryType.UPLOAD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$BusinessConfigCategoryType = businessConfigCategoryTypes;
        // UNPAID maps to 1, PAYMENT_SUCCESS to 2 and PAYMENT_FAILED to 3; any other status looks
        // up as 0.
        int[] serverPayStatusTypes = new int[ServerPayStatusType.values().length];
        try {
            serverPayStatusTypes[ServerPayStatusType.UNPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            serverPayStatusTypes[ServerPayStatusType.PAYMENT_SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            serverPayStatusTypes[ServerPayStatusType.PAYMENT_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$cloud$sophon$android$models$enums$ServerPayStatusType = serverPayStatusTypes;
        // The VipType table follows the same pattern, REGULAR receiving 1 through TRIAL_1_DAY
        // receiving 6.
        int[] vipTypes = new int[VipType.values().length];
        try {
            vipTypes[VipType.REGULAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            vipTypes[VipType.MONTHLY_MEMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            vipTypes[VipType.ANNUAL_MEMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            vipTypes[VipType.TRIAL_7_DAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            vipTypes[VipType.WEEKLY_MEMBER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            vipTypes[VipType.TRIAL_1_DAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
