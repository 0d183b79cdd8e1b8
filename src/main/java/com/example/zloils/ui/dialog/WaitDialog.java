/*
 * Builds a centred, non-cancelable wait dialog with one message line, and hides that line whenever
 * it ends up with no text.
 */
package com.example.zloils.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.example.zloils.R;
import com.ivying.base.BaseDialog;
import com.ivying.base.BaseDialogFragment;

/**
 * 等待对话框
 */
public final class WaitDialog {

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private TextView mMessageView;

        public Builder(FragmentActivity activity) {
            super(activity);

            setThemeStyle(R.style.TransparentDialogStyle);
            setContentView(R.layout.dialog_wait);
            setAnimStyle(android.R.style.Animation_Toast);
            setGravity(Gravity.CENTER);
            setCancelable(false);

            // Looked up only after setContentView, because the view lives in that layout; every
            // setMessage call writes to this reference.
            mMessageView = (TextView) findViewById(R.id.tv_dialog_wait_message);
        }

        public Builder setMessage(@StringRes int id) {
            return setMessage(getText(id));
        }

        public Builder setMessage(CharSequence text) {

            mMessageView.setText(text);
            // Null text hides the line; any other text, even an empty one, shows it until create
            // checks it again.
            mMessageView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            return this;
        }

        @Override
        public BaseDialog create() {

            // However the text ended up empty (never set, set to null, or set to ""), the line is
            // hidden here so the dialog has no blank gap.
            if ("".equals(mMessageView.getText().toString())) {

                mMessageView.setVisibility(View.GONE);
            }
            return super.create();
        }
    }
}
