package com.ivying.base;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Stand-in for the com.ivying base library's BaseDialog (not served by any registry): the dialog
 * that BaseDialogFragment.Builder creates.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
