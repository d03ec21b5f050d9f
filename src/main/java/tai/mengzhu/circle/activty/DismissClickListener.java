/*
 * Closes the ruler dialog without reading the ruler, so the model keeps its previous value.
 */
package tai.mengzhu.circle.activty;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
  final Dialog dialog;

  DismissClickListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View it) {
    dialog.dismiss();
  }
}
