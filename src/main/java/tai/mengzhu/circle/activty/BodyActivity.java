/*
 * Lets the user edit body data (sex, age, height, weight, ideal weight and an activity
 * coefficient) that is kept in one BodyIndexModel. initViews loads the model from the "BodyIndex"
 * SpUtils store and binds it to the views. Most edit handlers then write to the model, call
 * model.calc() and redraw the three derived indices through refreshIndexTexts. Values arrive from
 * a NumberPicker, from inline RulerViews, or from a ruler dialog that showRulerDialog builds from
 * the three helper classes. Back and the qib_back button both save the model and close the screen.
 */
package tai.mengzhu.circle.activty;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.util.SpUtils;
import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.entity.BodyIndexModel;
import tai.mengzhu.circle.view.RulerView;

@SuppressLint("SetTextI18n")
public final class BodyActivity extends AdActivity {
  /**
   * Created in initViews, so saveAndFinish depends on initViews having run first.
   */
  private SpUtils mSpUtils;
  /**
   * The single holder of all edited values. Every text view and ruler reads from it.
   */
  private final BodyIndexModel model = new BodyIndexModel();
  /**
   * Read from the "flag" intent extra and -1 when absent. The value 0 selects the first-run path
   * in saveAndFinish.
   */
  private int isHomePage = -1;
  /**
   * Maps boxed view ids to views. It is created lazily by _$_findCachedViewById.
   */
  private HashMap viewCache;

  /**
   * Resets both sex buttons to their unselected icons and state, then gives selectedView the resId
   * icon and selected state. selectedView is one of the two reset views, so it must be updated
   * last or the reset would overwrite it.
   */
  private final void updateSexIcon(QMUIAlphaTextView selectedView, int resId) {
    Drawable selected = androidx.core.content.ContextCompat.getDrawable(this, resId);
    if (selected != null) {
      // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the icon
      // would have zero size.
      selected.setBounds(0, 0, selected.getMinimumWidth(), selected.getMinimumHeight());
    }
    Drawable manNor = androidx.core.content.ContextCompat.getDrawable(this, com.nnaita.micxgg.naln.R.mipmap.icon_man_nor);
    if (manNor != null) {
      manNor.setBounds(0, 0, manNor.getMinimumWidth(), manNor.getMinimumHeight());
    }
    Drawable womanNor = androidx.core.content.ContextCompat.getDrawable(this, com.nnaita.micxgg.naln.R.mipmap.icon_woman_nor);
    if (womanNor != null) {
      womanNor.setBounds(0, 0, womanNor.getMinimumWidth(), womanNor.getMinimumHeight());
    }
    android.widget.TextView qtv_man = (QMUIAlphaTextView) _$_findCachedViewById(R.id.qtv_man);
    qtv_man.setSelected(false);
    android.widget.TextView qtv_woman = (QMUIAlphaTextView) _$_findCachedViewById(R.id.qtv_woman);
    qtv_woman.setSelected(false);
    ((QMUIAlphaTextView) _$_findCachedViewById(R.id.qtv_man)).setCompoundDrawables(null, manNor, null, null);
    ((QMUIAlphaTextView) _$_findCachedViewById(R.id.qtv_woman)).setCompoundDrawables(null, womanNor, null, null);
    selectedView.setCompoundDrawables(null, selected, null, null);
    selectedView.setSelected(true);
  }

  /**
   * Runs calcDayKcal before save so that whatever it updates is persisted together with the rest
   * of the model.
   */
  private final void saveAndFinish() {
    model.calcDayKcal();
    model.save(mSpUtils);
    // In the first-run flow it clears "firstTime" in the "firstInto" store and opens CalActivity.
    // Otherwise it returns RESULT_OK with flag "bodyindex" to the caller.
    if (isHomePage == 0) {
      new SpUtils(mActivity, "firstInto").putBoolean("firstTime", false);
      startActivity(new Intent(mActivity, CalActivity.class));
    } else {
      Intent data = new Intent();
      data.putExtra("flag", "bodyindex");
      setResult(RESULT_OK, data);
    }
    finish();
  }

  /**
   * Only reads the three derived values. Callers run model.calc() first so that the texts reflect
   * the latest edit.
   */
  private final void refreshIndexTexts() {
    android.widget.TextView tv_bmi = (TextView) _$_findCachedViewById(R.id.tv_bmi);
    tv_bmi.setText(String.valueOf(model.getBmi()));
    android.widget.TextView tv_body_fat_ratio = (TextView) _$_findCachedViewById(R.id.tv_body_fat_ratio);
    tv_body_fat_ratio.setText(model.getBodyFatRatio() + "%");
    android.widget.TextView tv_basal_metabolism = (TextView) _$_findCachedViewById(R.id.tv_basal_metabolism);
    tv_basal_metabolism.setText(model.getBasalMetabolism() + "千卡");
  }

  /**
   * A sex of 0 selects the woman button and any other value selects the man button. Age, height
   * and weight each fill both a tappable label and the number shown beside its ruler.
   */
  private final void bindData() {
    if (model.getSex() == 0) {
      QMUIAlphaTextView woman = (QMUIAlphaTextView) _$_findCachedViewById(R.id.qtv_woman);
      updateSexIcon(woman, com.nnaita.micxgg.naln.R.mipmap.icon_woman_sel);
    } else {
      QMUIAlphaTextView man = (QMUIAlphaTextView) _$_findCachedViewById(R.id.qtv_man);
      updateSexIcon(man, com.nnaita.micxgg.naln.R.mipmap.icon_man_sel);
    }
    android.widget.TextView tv_age = (TextView) _$_findCachedViewById(R.id.tv_age);
    tv_age.setText(String.valueOf(model.getAge()));
    android.widget.TextView tv_age_num = (TextView) _$_findCachedViewById(R.id.tv_age_num);
    tv_age_num.setText(String.valueOf(model.getAge()));
    android.widget.TextView tv_height = (TextView) _$_findCachedViewById(R.id.tv_height);
    tv_height.setText(model.getHeight() + "cm");
    android.widget.TextView tv_height_num = (TextView) _$_findCachedViewById(R.id.tv_height_num);
    tv_height_num.setText(String.valueOf(model.getHeight()));
    android.widget.TextView tv_weight = (TextView) _$_findCachedViewById(R.id.tv_weight);
    tv_weight.setText(model.getWeight() + "kg");
    android.widget.TextView tv_weight_num = (TextView) _$_findCachedViewById(R.id.tv_weight_num);
    tv_weight_num.setText(String.valueOf(model.getWeight()));
    android.widget.TextView tv_weight_ideal = (TextView) _$_findCachedViewById(R.id.tv_weight_ideal);
    tv_weight_ideal.setText(model.getWeightIdeal() + "kg");
    float coefficient = model.getCoefficient();
    // Uses an exact comparison against the same float literals that the radio listener stores. For
    // example, 1.6F checks rb_coefficient16. A value with no branch here, such as 1.2F, leaves the
    // group's checked state untouched.
    if (coefficient == 1.3F) {
      RadioButton rb_coefficient13 = (RadioButton) _$_findCachedViewById(R.id.rb_coefficient13);
      rb_coefficient13.setChecked(true);
    } else if (coefficient == 1.6F) {
      RadioButton rb_coefficient16 = (RadioButton) _$_findCachedViewById(R.id.rb_coefficient16);
      rb_coefficient16.setChecked(true);
    } else if (coefficient == 2.0F) {
      RadioButton rb_coefficient20 = (RadioButton) _$_findCachedViewById(R.id.rb_coefficient20);
      rb_coefficient20.setChecked(true);
    }
  }

  /**
   * Builds a fresh ruler dialog on each call. Cancel only dismisses it. Confirm dismisses it and
   * hands the ruler's current scale to onConfirm. isHeight switches the ruler to a cm unit and a
   * maximum of 300.
   */
  private final void showRulerDialog(String title, float initial, boolean isHeight, Function1<? super Float, Unit> onConfirm) {
    Dialog dialog = new Dialog(mContext, com.nnaita.micxgg.naln.R.style.CustomDialog);
    dialog.setContentView(com.nnaita.micxgg.naln.R.layout.dialog_ruler);
    android.widget.TextView dialogTitle = dialog.findViewById(R.id.tv_dialog_title);
    dialogTitle.setText(title);
    RulerView rulerView = dialog.findViewById(R.id.ruler_view);
    // post queues the setup on the view's message queue, so unit, maximum and initial scale are
    // applied after show() below has run.
    rulerView.post(new RulerSetupTask(isHeight, dialog, initial));
    QMUIAlphaTextView qtvCancel = dialog.findViewById(R.id.qtv_cancel);
    qtvCancel.setOnClickListener(new DismissClickListener(dialog));
    QMUIAlphaTextView qtvSure = dialog.findViewById(R.id.qtv_sure);
    qtvSure.setOnClickListener(new ConfirmClickListener(dialog, onConfirm));
    dialog.show();
  }

  /**
   * Replaces the default back behaviour so that leaving the screen always goes through the save
   * path.
   */
  @Override
  public void onBackPressed() {
    saveAndFinish();
  }

  @Override
  protected int getLayoutId() {
    return com.nnaita.micxgg.naln.R.layout.activity_body;
  }

  @Override
  protected void initViews() {
    // Order matters: open the store, load the model, read the flag, bind the views, then fill in
    // any missing derived values before they are displayed.
    mSpUtils = new SpUtils(mContext, "BodyIndex");
    model.load(mSpUtils);
    isHomePage = getIntent().getIntExtra("flag", -1);

    _$_findCachedViewById(R.id.qib_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        saveAndFinish();
      }
    });

    bindData();
    // If any of BMI, body fat ratio or basal metabolism is 0, all three are recomputed so they are
    // not displayed as 0.
    if (model.getBmi() == 0 || model.getBodyFatRatio() == 0 || model.getBasalMetabolism() == 0) {
      model.calc();
    }
    refreshIndexTexts();

    _$_findCachedViewById(R.id.tv_age).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        NumberPicker numberPicker = new NumberPicker(mActivity);
        // Offers ages 1 to 200 in steps of 1, starting at the current age. A pick updates tv_age,
        // recomputes and refreshes the indices.
        numberPicker.setRange(1, 200, 1);
        numberPicker.setDefaultValue(model.getAge());
        numberPicker.setOnNumberPickedListener(new OnNumberPickedListener() {
          @Override
          public final void onNumberPicked(int position, Number item) {
            model.setAge(item.intValue());
            android.widget.TextView tv_age = (android.widget.TextView) BodyActivity.this._$_findCachedViewById(R.id.tv_age);
            tv_age.setText(String.valueOf(model.getAge()));
            model.calc();
            refreshIndexTexts();
          }
        });
        numberPicker.show();
      }
    });

    _$_findCachedViewById(R.id.qtv_man).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Sex code 1 means man and 0 means woman, the same codes bindData checks.
        model.setSex(1);
        model.calc();
        refreshIndexTexts();
        QMUIAlphaTextView qtvMan = (QMUIAlphaTextView) _$_findCachedViewById(R.id.qtv_man);
        updateSexIcon(qtvMan, com.nnaita.micxgg.naln.R.mipmap.icon_man_sel);
      }
    });

    _$_findCachedViewById(R.id.qtv_woman).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        model.setSex(0);
        model.calc();
        refreshIndexTexts();
        QMUIAlphaTextView qtvWoman = (QMUIAlphaTextView) _$_findCachedViewById(R.id.qtv_woman);
        updateSexIcon(qtvWoman, com.nnaita.micxgg.naln.R.mipmap.icon_woman_sel);
      }
    });

    _$_findCachedViewById(R.id.tv_height).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Height uses the dialog's cm mode. A confirmed value is stored, shown with "cm", and then
        // the indices are recomputed.
        showRulerDialog("身高", model.getHeight(), true, new Function1() {
          public final void invoke(float it) {
            model.setHeight(it);
            TextView tv_height = (TextView) _$_findCachedViewById(R.id.tv_height);
            tv_height.setText(model.getHeight() + "cm");
            model.calc();
            refreshIndexTexts();
          }

          // This is the generic entry that ConfirmClickListener calls. It unboxes the Number to
          // float, delegates to the typed invoke and returns Unit.INSTANCE as Function1 requires.
          @Override
          public Object invoke(Object input) {
            invoke(((Number) input).floatValue());
            return Unit.INSTANCE;
          }
        });
      }
    });

    _$_findCachedViewById(R.id.tv_weight).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Weight passes isHeight false, so the dialog ruler keeps the unit and maximum from its
        // layout.
        showRulerDialog("当前体重", model.getWeight(), false, new Function1() {
          public final void invoke(float it) {
            model.setWeight(it);
            TextView tv_weight = (TextView) _$_findCachedViewById(R.id.tv_weight);
            tv_weight.setText(model.getWeight() + "kg");
            model.calc();
            refreshIndexTexts();
          }

          @Override
          public Object invoke(Object input) {
            invoke(((Number) input).floatValue());
            return Unit.INSTANCE;
          }
        });
      }
    });

    _$_findCachedViewById(R.id.tv_weight_ideal).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Same flow as weight, but for ideal weight, which bindData also shows with a "kg" suffix.
        showRulerDialog("理想体重", model.getWeightIdeal(), false, new Function1() {
          public final void invoke(float it) {
            model.setWeightIdeal(it);
            TextView tv_weight_ideal = (TextView) _$_findCachedViewById(R.id.tv_weight_ideal);
            tv_weight_ideal.setText(model.getWeightIdeal() + "kg");
            model.calc();
            refreshIndexTexts();
          }

          @Override
          public Object invoke(Object input) {
            invoke(((Number) input).floatValue());
            return Unit.INSTANCE;
          }
        });
      }
    });

    ((RadioGroup) _$_findCachedViewById(R.id.rg_coefficient)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each radio id maps to one coefficient: 1.2, 1.3, 1.6 or 2.0. This handler only stores
        // the value and calls neither calc nor refreshIndexTexts.
        switch (checkedId) {
          case com.nnaita.micxgg.naln.R.id.rb_coefficient12:
            model.setCoefficient(1.2F);
            return;
          case com.nnaita.micxgg.naln.R.id.rb_coefficient13:
            model.setCoefficient(1.3F);
            return;
          case com.nnaita.micxgg.naln.R.id.rb_coefficient16:
            model.setCoefficient(1.6F);
            return;
          case com.nnaita.micxgg.naln.R.id.rb_coefficient20:
            model.setCoefficient(2.0F);
            return;
          // Ids not listed above leave the coefficient unchanged.
          default:
        }
      }
    });

    ((com.zkk.view.rulerview.RulerView) _$_findCachedViewById(R.id.ruler_age)).setValue(model.getAge(), 0, 200, 1);
    ((com.zkk.view.rulerview.RulerView) _$_findCachedViewById(R.id.ruler_age)).setOnValueChangeListener(new com.zkk.view.rulerview.RulerView.OnValueChangeListener() {
      @Override
      public final void onValueChange(float value) {
        // The cast truncates the ruler value, so 25.7 becomes age 25. Only tv_age_num is updated
        // here, not tv_age.
        model.setAge((int) value);
        android.widget.TextView tv_age_num = (TextView) _$_findCachedViewById(R.id.tv_age_num);
        tv_age_num.setText(String.valueOf((int) value));
        model.calc();
        refreshIndexTexts();
      }
    });

    ((com.zkk.view.rulerview.RulerView) _$_findCachedViewById(R.id.ruler_height)).setValue(model.getHeight(), 0, 300, 0.1f);
    ((com.zkk.view.rulerview.RulerView) _$_findCachedViewById(R.id.ruler_height)).setOnValueChangeListener(new com.zkk.view.rulerview.RulerView.OnValueChangeListener() {
      @Override
      public final void onValueChange(float value) {
        // The height ruler spans 0 to 300 in 0.1 steps. The raw float is shown, so 170.5 is
        // displayed as "170.5".
        model.setHeight(value);
        android.widget.TextView tv_height_num = (TextView) _$_findCachedViewById(R.id.tv_height_num);
        tv_height_num.setText(String.valueOf(value));
        model.calc();
        refreshIndexTexts();
      }
    });

    ((com.zkk.view.rulerview.RulerView) _$_findCachedViewById(R.id.ruler_weight)).setValue(model.getWeight(), 0, 200, 0.1f);
    ((com.zkk.view.rulerview.RulerView) _$_findCachedViewById(R.id.ruler_weight)).setOnValueChangeListener(new com.zkk.view.rulerview.RulerView.OnValueChangeListener() {
      @Override
      public final void onValueChange(float value) {
        // The weight ruler spans 0 to 200 in 0.1 steps. It updates the model and tv_weight_num,
        // then recomputes.
        model.setWeight(value);
        android.widget.TextView tv_weight_num = (TextView) _$_findCachedViewById(R.id.tv_weight_num);
        tv_weight_num.setText(String.valueOf(value));
        model.calc();
        refreshIndexTexts();
      }
    });
  }

  /**
   * The first request for an id calls findViewById and stores the result, and later requests
   * return it from the map. A null result is stored too, but since get returns null for it,
   * findViewById runs again on the next request.
   */
  public View _$_findCachedViewById(int i) {
    if (viewCache == null) {
      viewCache = new HashMap();
    }
    View view = (View) viewCache.get(Integer.valueOf(i));
    if (view == null) {
      view = findViewById(i);
      viewCache.put(Integer.valueOf(i), view);
    }
    return view;
  }
}
