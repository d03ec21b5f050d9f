// The calorie app's dialog that records an amount of a food (grams) or motion (minutes) as today's RecordModel.
package tai.mengzhu.circle.view;

import static tai.mengzhu.circle.view.AddFoodDialog.*;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.entity.RecordModel;

public class RecordDialog extends Dialog {
    public RecordDialog(Context context, String flag, String type, CaloriesModel model, RecordCallback callback) {
        super(context);
        boolean food = "food".equals(flag);
        String unit = food ? "克" : "分钟";
        // The title is the name over the per-amount line, such as a motion's "300千卡/60分钟".
        LinearLayout root = form(this, model.getName() + "\n" + model.getContent());
        EditText amount = field(root, (food ? "重量(" : "时长(") + unit + ")", InputType.TYPE_CLASS_NUMBER);
        button(root, () -> {
            // An empty amount shows a toast and keeps the dialog open; the field takes digits
            // only, so the parse below gets a plain number.
            if (empty(amount, food ? "请输入重量" : "请输入时长")) return;
            String a = text(amount);
            // model calories refer to model weight (e.g. 223 kcal per 100 g)
            double kcal = Double.parseDouble(model.getCalories()) * Double.parseDouble(a) / Double.parseDouble(model.getWeight());
            RecordModel r = new RecordModel();
            r.setFlag(flag);
            r.setType(type);
            r.setName(model.getName());
            // Example: 223 kcal per 100 g with 150 entered gives 334.5, stored as 335.
            r.setCalories((int) Math.round(kcal));
            // The weight keeps its unit, e.g. "150克", while calories stay a plain int.
            r.setWeight(a + unit);
            // Today's date as yyyy-MM-dd, the same pattern the tests use to mark today's rows.
            r.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
            // Saved before dismissing, so the callback receives a stored record.
            r.save();
            dismiss();
            callback.onRecord(r);
        });
    }
}
