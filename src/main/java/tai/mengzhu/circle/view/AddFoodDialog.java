// The calorie app's dialog that adds or edits one of the user's own foods (AddMotionDialog reuses it for motions);
// also holds the small form helpers RecordDialog shares.
package tai.mengzhu.circle.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import tai.mengzhu.circle.entity.CaloriesModel;
import tai.mengzhu.circle.util.CaloriesRepository;

public class AddFoodDialog extends Dialog {
    public AddFoodDialog(Context context, CaloriesCallback callback) {
        this(context, null, callback);
    }

    public AddFoodDialog(Context context, CaloriesModel model, CaloriesCallback callback) {
        // The public constructors build the food form; AddMotionDialog passes false to the
        // package-private one.
        this(context, model, callback, true);
    }

    // model null adds, otherwise edits it (same id, so the repository updates it)
    AddFoodDialog(Context context, CaloriesModel model, CaloriesCallback callback, boolean food) {
        super(context);
        // food picks the labels and units: a new food gives the title 添加食物 and an amount field
        // 重量(克), while an edited motion gives 修改运动 and 时长(分钟).
        String amountLabel = food ? "重量" : "时长", unit = food ? "克" : "分钟";
        LinearLayout root = form(this, (model == null ? "添加" : "修改") + (food ? "食物" : "运动"));
        EditText name = field(root, "名称", InputType.TYPE_CLASS_TEXT);
        EditText calories = field(root, "热量(千卡)", InputType.TYPE_CLASS_NUMBER);
        EditText amount = field(root, amountLabel + "(" + unit + ")", InputType.TYPE_CLASS_NUMBER);
        // Editing pre-fills the three fields from the model's stored strings.
        if (model != null) {
            name.setText(model.getName());
            calories.setText(model.getCalories());
            amount.setText(model.getWeight());
        }
        button(root, () -> {
            // Checks stop at the first empty field, so only one toast shows per tap and nothing is
            // saved.
            if (empty(name, "请输入名称") || empty(calories, "请输入热量") || empty(amount, "请输入" + amountLabel)) return;
            // The category is always OWN, and newModel rebuilds the content line from the new
            // numbers, e.g. "80千卡/30分钟".
            CaloriesModel m = CaloriesRepository.newModel(model == null ? "" : model.getId(), text(name), text(calories),
                    text(amount), CaloriesRepository.OWN, unit);
            // The saved model, carrying any new row id, is what the callback receives; the dialog
            // is dismissed first.
            m = food ? CaloriesRepository.saveFood(m) : CaloriesRepository.saveMotion(m);
            dismiss();
            callback.onResult(m);
        });
    }

    // A vertical form with a title line, set as the dialog's content
    static LinearLayout form(Dialog dialog, String title) {
        Context c = dialog.getContext();
        // 16dp in pixels; at density 2.0 the padding is 32px.
        int pad = (int) (16 * c.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView t = new TextView(c);
        t.setText(title);
        t.setTextSize(18);
        root.addView(t);
        // Set as content before the fields are added; views added to root later still show in the
        // dialog.
        dialog.setContentView(root);
        return root;
    }

    static EditText field(LinearLayout root, String hint, int inputType) {
        EditText e = new EditText(root.getContext());
        e.setHint(hint);
        e.setInputType(inputType);
        root.addView(e);
        return e;
    }

    /**
     * Runs onConfirm on every tap; the dialog stays open unless onConfirm dismisses it.
     */
    static void button(LinearLayout root, Runnable onConfirm) {
        Button b = new Button(root.getContext());
        b.setText("确定");
        b.setOnClickListener(v -> onConfirm.run());
        root.addView(b);
    }

    static String text(EditText e) {
        // Trimmed, so a field holding only spaces counts as empty.
        return e.getText().toString().trim();
    }

    // An empty field is refused with a toast
    static boolean empty(EditText e, String toast) {
        if (!text(e).isEmpty()) return false;
        Toast.makeText(e.getContext(), toast, Toast.LENGTH_SHORT).show();
        return true;
    }
}
