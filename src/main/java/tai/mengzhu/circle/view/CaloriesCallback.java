// The calorie app's callback for a food or motion entry added or edited in AddFoodDialog / AddMotionDialog.
package tai.mengzhu.circle.view;

import tai.mengzhu.circle.entity.CaloriesModel;

public interface CaloriesCallback {
    /**
     * Gets the saved model; an inserted one already carries its row id.
     */
    void onResult(CaloriesModel model);
}
