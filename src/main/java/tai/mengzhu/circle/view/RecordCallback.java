// The calorie app's callback for a record saved by RecordDialog.
package tai.mengzhu.circle.view;

import tai.mengzhu.circle.entity.RecordModel;

public interface RecordCallback {
    /**
     * Called after the record is saved and the dialog dismissed.
     */
    void onRecord(RecordModel model);
}
