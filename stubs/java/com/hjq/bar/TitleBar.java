package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for com.hjq:titlebar's TitleBar (not served by any registry): a bar with a left
 * (back), a centred title and a right part. Layouts give the texts as app:title, app:leftTitle
 * and app:rightTitle; the clicks go to the OnTitleBarListener.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);
        setBackgroundColor(Color.parseColor("#1E88E5"));
        mLeftView = addPart(Gravity.START | Gravity.CENTER_VERTICAL, height);
        mTitleView = addPart(Gravity.CENTER, height);
        mRightView = addPart(Gravity.END | Gravity.CENTER_VERTICAL, height);
        mTitleView.setTextSize(18);
        String left = attrs == null ? null : attrs.getAttributeValue(APP_NS, "leftTitle");
        mLeftView.setText(left == null ? "返回" : left);
        if (attrs != null) {
            // getAttributeValue gives the raw attribute text, so a resource reference arrives
            // unresolved here, whereas the library reads these attributes as styled attributes and
            // resolves references.
            mTitleView.setText(attrs.getAttributeValue(APP_NS, "title"));
            mRightView.setText(attrs.getAttributeValue(APP_NS, "rightTitle"));
        }
    }

    private TextView addPart(int gravity, int height) {
        TextView view = new TextView(getContext());
        int padding = height / 4;
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(15);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, height, gravity));
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public CharSequence getTitle() {
        return mTitleView.getText();
    }

    public TitleBar setRightIcon(int iconId) {
        mRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconId, 0);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else {
            mListener.onRightClick(v);
        }
    }
}
