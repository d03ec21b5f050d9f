// The calorie app's dialog that adds or edits one of the user's own motions (amount in minutes).
package tai.mengzhu.circle.view;

import android.content.Context;

import tai.mengzhu.circle.entity.CaloriesModel;

public class AddMotionDialog extends AddFoodDialog {
    public AddMotionDialog(Context context, CaloriesCallback callback) {
        this(context, null, callback);
    }

    public AddMotionDialog(Context context, CaloriesModel model, CaloriesCallback callback) {
        // false switches the labels to 时长 and 分钟 and saves through saveMotion.
        super(context, model, callback, false);
    }
}
