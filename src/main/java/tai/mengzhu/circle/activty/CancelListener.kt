package tai.mengzhu.circle.activty

import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.b

/**
 * Shared cancel action for dialogs: it only dismisses the dialog.
 */
object CancelListener : b.b_2 {
    override fun a(dialog: QMUIDialog, which: Int) {
        dialog.dismiss()
    }
}
