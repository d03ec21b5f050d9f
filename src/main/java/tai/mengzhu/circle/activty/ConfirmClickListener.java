/*
 * Handles the ruler dialog's confirm button. It dismisses the dialog, reads the ruler's current
 * scale and passes it to onConfirm, which stores the value and recomputes.
 */
package tai.mengzhu.circle.activty;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;

import tai.mengzhu.circle.R;
import tai.mengzhu.circle.view.RulerView;

final class ConfirmClickListener implements View.OnClickListener {
  final Dialog dialog;

  final Function1 onConfirm;

  ConfirmClickListener(Dialog dialog, Function1 onConfirm) {
    this.dialog = dialog;
    this.onConfirm = onConfirm;
  }

  @Override
  public final void onClick(View it) {
    dialog.dismiss();
    RulerView rulerView = dialog.findViewById(R.id.ruler_view);
    onConfirm.invoke(rulerView.getCurrentScale());
  }
}
