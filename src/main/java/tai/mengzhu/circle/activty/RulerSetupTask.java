/*
 * Configures the dialog's ruler when run from the view's post queue. When showUnit is set it
 * applies the cm unit and a maximum of 300, then it sets the initial scale.
 */
package tai.mengzhu.circle.activty;

import android.app.Dialog;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.view.RulerView;

final class RulerSetupTask implements Runnable {
  final boolean showUnit;
  final Dialog dialog;
  final float initialValue;

  RulerSetupTask(boolean showUnit, Dialog dialog, float initialValue) {
    this.showUnit = showUnit;
    this.dialog = dialog;
    this.initialValue = initialValue;
  }

  @Override
  public final void run() {
    RulerView rulerView = dialog.findViewById(R.id.ruler_view);
    if (showUnit) {
      rulerView.setUnit("cm");
      rulerView.setMaxScale(300);
    }
    rulerView.setScale(initialValue);
  }
}
