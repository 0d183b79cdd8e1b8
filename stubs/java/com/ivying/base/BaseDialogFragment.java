package com.ivying.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the com.ivying base library's BaseDialogFragment (not served by any registry): only
 * its Builder, with the members the app's dialogs call.
 */
public class BaseDialogFragment {

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        private final FragmentActivity mActivity;
        private View mContentView;
        private int mThemeStyle;
        private int mAnimStyle;
        private int mGravity;
        private boolean mCancelable = true;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public B setThemeStyle(int style) {
            mThemeStyle = style;
            return (B) this;
        }

        public B setContentView(int layoutId) {
            mContentView = LayoutInflater.from(mActivity).inflate(layoutId, null);
            return (B) this;
        }

        public B setAnimStyle(int style) {
            mAnimStyle = style;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return (B) this;
        }

        public View findViewById(int id) {
            return mContentView.findViewById(id);
        }

        public CharSequence getText(int id) {
            return mActivity.getText(id);
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(mActivity, mThemeStyle);
            dialog.setContentView(mContentView);
            dialog.setCancelable(mCancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(mGravity);
                window.setWindowAnimations(mAnimStyle);
            }
            return dialog;
        }
    }
}
