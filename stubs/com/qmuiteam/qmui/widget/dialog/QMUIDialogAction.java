// Stand-in for QMUI's QMUIDialogAction (the served one needs appcompat and Material Components): the action click listener.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    public interface ActionListener { void onClick(QMUIDialog dialog, int index); }
}
