/*
 * A single-line, ellipsized TextView that works as a searchable drop-down. setAdapter passes the
 * list to the adapter and shows item 0 when the list is not empty. A click builds a Dialog whose
 * EditText calls adapter.filter on every edit, while a ListView shows the filtered rows. A picked
 * row's filtered position is mapped back through getFullPosition before its text is shown and the
 * listener is called, so the listener always gets positions in the full list. onDraw paints a grey
 * arrow into the extra right padding that the constructor adds.
 */
package com.mishaki.libsearchspinner.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mishaki.libsearchspinner.adapter.SearchSpinnerAdapter;

import java.util.List;

/**
 * Stand-in for the SearchSpinner library's (com.mishaki.libsearchspinner, not served by any
 * registry) SearchSpinner: a spinner-like view showing the selected item's text (item 0 once a
 * list is set, without calling the listener). A tap opens a Dialog with an EditText that filters
 * the list as you type and a ListView of the matching items; picking a row shows that item and
 * calls OnSelectedListener.onSelected with its position in the full list.
 */
public abstract class SearchSpinner<T> extends TextView {

    public interface OnSelectedListener {
        void onSelected(int position);
    }

    private SearchSpinnerAdapter<T> mAdapter;
    private OnSelectedListener mListener;
    private final Paint mArrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mArrow = new Path();

    public SearchSpinner(Context context) {
        this(context, null);
    }

    public SearchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER_VERTICAL);
        }
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        // Room on the right for the drop-down arrow.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + dp(20), getPaddingBottom());
        mArrowPaint.setColor(Color.GRAY);
        setClickable(true);
        setOnClickListener(v -> showSearchDialog());
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    /** Shows list with adapter and preselects item 0 (the listener is not called). */
    public void setAdapter(SearchSpinnerAdapter<T> adapter, List<T> list) {
        mAdapter = adapter;
        adapter.setList(list);
        if (adapter.getFullCount() > 0) {
            show(0);
        } else {
            setText("");
        }
    }

    private void show(int fullPosition) {
        setText(mAdapter.getItemText(mAdapter.getFullItem(fullPosition)));
    }

    private void showSearchDialog() {
        if (mAdapter == null || mAdapter.getFullCount() == 0) {
            return;
        }
        final SearchSpinnerAdapter<T> adapter = mAdapter;
        adapter.filter("");
        Context context = getContext();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(12);
        content.setPadding(pad, pad, pad, pad);

        EditText search = new EditText(context);
        search.setHint("搜索");
        search.setSingleLine(true);
        search.setInputType(InputType.TYPE_CLASS_TEXT);
        search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.addView(search, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        content.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.filter(s.toString());
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            int fullPosition = adapter.getFullPosition(position);
            dialog.dismiss();
            show(fullPosition);
            if (mListener != null) {
                mListener.onSelected(fullPosition);
            }
        });

        dialog.setContentView(content);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(Math.round(getResources().getDisplayMetrics().widthPixels * 0.9f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A small downward triangle at the right edge, as on a spinner.
        float size = dp(8);
        float cx = getWidth() - getPaddingRight() + dp(10);
        float cy = getHeight() / 2f;
        mArrow.reset();
        mArrow.moveTo(cx - size / 2, cy - size / 4);
        mArrow.lineTo(cx + size / 2, cy - size / 4);
        mArrow.lineTo(cx, cy + size / 4);
        mArrow.close();
        canvas.drawPath(mArrow, mArrowPaint);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
