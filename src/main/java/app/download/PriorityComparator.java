/*
 * Orders several record and list item types for sorting. The constructor argument chooses which
 * type both arguments are cast to and which field is compared. Ad details sort by priority, lowest
 * first. Download and upload list items sort by creation time, newest first. Download records sort
 * by update time, oldest first. Upload record entities sort by creation time, oldest first.
 */
package app.download;

import com.cloud.sophon.android.models.results.AdDetailsItemDatabase;

import java.util.Comparator;

import app.data.model.DownloadListItem;
import app.data.model.UploadListItem;
import app.entity.DownloadRecordItem;
import app.entity.UploadRecordEntityItem;

import kotlin.comparisons.ComparisonsKt;

public final class PriorityComparator implements Comparator {

    // selects which kind of item is compared
    public final int classId;

    public PriorityComparator(int classId) {
        this.classId = classId;
    }

    @Override
    public final int compare(Object first, Object second) {
        int classId = this.classId;
        switch (classId) {
            case 0:
                AdDetailsItemDatabase firstAd = (AdDetailsItemDatabase)first;
                AdDetailsItemDatabase secondAd = (AdDetailsItemDatabase)second;
                Long firstPriority = firstAd.getPriority();
                // A missing priority becomes Long.MAX_VALUE, so it sorts after every set priority.
                // For priorities 3, null, 1 the order is 1, 3, null, and two nulls compare equal.
                long firstValue;
                if (firstPriority != null) {
                    firstValue = firstPriority;
                } else {
                    firstValue = Long.MAX_VALUE;
                }
                Long secondPriority = secondAd.getPriority();
                long secondValue;
                if (secondPriority != null) {
                    secondValue = secondPriority;
                } else {
                    secondValue = Long.MAX_VALUE;
                }
                return ComparisonsKt.compareValues(firstValue, secondValue);
            case 1:
                // The arguments are swapped so that later creation times come first. Comparing a
                // first item created at 100 with a second created at 200 returns a positive value,
                // which puts 200 first.
                DownloadListItem secondDownload = (DownloadListItem)second;
                DownloadListItem firstDownload = (DownloadListItem)first;
                return ComparisonsKt.compareValues(secondDownload.getCreatedTime(), firstDownload.getCreatedTime());
            case 2:
                DownloadRecordItem firstRecord = (DownloadRecordItem)first;
                DownloadRecordItem secondRecord = (DownloadRecordItem)second;
                return ComparisonsKt.compareValues(firstRecord.getUpdatedTime(), secondRecord.getUpdatedTime());
            case 3:
                UploadListItem secondUpload = (UploadListItem)second;
                UploadListItem firstUpload = (UploadListItem)first;
                return ComparisonsKt.compareValues(secondUpload.getCreatedTime(), firstUpload.getCreatedTime());
            case 4:
                UploadRecordEntityItem firstUploadRecord = (UploadRecordEntityItem)first;
                UploadRecordEntityItem secondUploadRecord = (UploadRecordEntityItem)second;
                return ComparisonsKt.compareValues(firstUploadRecord.getCreatedTime(), secondUploadRecord.getCreatedTime());
            default:
                UploadRecordEntityItem firstEntry = (UploadRecordEntityItem)first;
                UploadRecordEntityItem secondEntry = (UploadRecordEntityItem)second;
                return ComparisonsKt.compareValues(firstEntry.getCreatedTime(), secondEntry.getCreatedTime());
        }
    }
}
