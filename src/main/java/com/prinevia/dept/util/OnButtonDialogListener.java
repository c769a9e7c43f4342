package com.prinevia.dept.util;

/** Called when the floating consult button is pressed. */
public interface OnButtonDialogListener {
    void onButtonDialog();
}
