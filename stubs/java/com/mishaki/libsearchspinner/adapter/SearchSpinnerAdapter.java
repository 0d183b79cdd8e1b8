package com.mishaki.libsearchspinner.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the SearchSpinner library's (com.mishaki.libsearchspinner, not served by any
 * registry) base adapter: holds the full item list given to SearchSpinner.setAdapter and the
 * part of it matching the search keyword; the rows of the search dialog's ListView are the
 * matching items, and getFullPosition maps a row back to its position in the full list.
 */
public abstract class SearchSpinnerAdapter<T> extends BaseAdapter {

    private final List<T> mList = new ArrayList<>();
    /** Full-list positions of the items that match mKeyword, in list order. */
    private final List<Integer> mMatches = new ArrayList<>();
    private String mKeyword = "";

    /** The text an item is shown and searched by. */
    public abstract String getItemText(T item);

    /** What a row shows for an item; subclasses may decorate it (e.g. mark the keyword). */
    protected CharSequence getRowText(T item, String keyword) {
        return getItemText(item);
    }

    public void setList(List<T> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        filter(mKeyword);
    }

    /** Keeps only the items whose text contains keyword (ignoring case); empty keeps all. */
    public void filter(String keyword) {
        mKeyword = keyword == null ? "" : keyword.trim();
        String needle = mKeyword.toLowerCase(Locale.ROOT);
        mMatches.clear();
        for (int i = 0; i < mList.size(); i++) {
            String text = getItemText(mList.get(i));
            if (needle.isEmpty() || (text != null && text.toLowerCase(Locale.ROOT).contains(needle))) {
                mMatches.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /** Position in the full list of the given row of the filtered list. */
    public int getFullPosition(int filteredPosition) {
        return mMatches.get(filteredPosition);
    }

    public int getFullCount() {
        return mList.size();
    }

    public T getFullItem(int fullPosition) {
        return mList.get(fullPosition);
    }

    protected String getKeyword() {
        return mKeyword;
    }

    @Override
    public int getCount() {
        return mMatches.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(mMatches.get(position));
    }

    @Override
    public long getItemId(int position) {
        return mMatches.get(position);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        TextView row;
        if (convertView instanceof TextView) {
            row = (TextView) convertView;
        } else {
            row = new TextView(parent.getContext());
            int pad = dp(row, 16);
            row.setPadding(pad, 0, pad, 0);
            row.setMinHeight(dp(row, 48));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (parent instanceof AdapterView) {
                // A click on the row itself (touch or performClick) is the list's item click.
                row.setOnClickListener(v -> {
                    int shown = (Integer) v.getTag();
                    ((AdapterView<?>) parent).performItemClick(v, shown, getItemId(shown));
                });
            }
        }
        row.setTag(position);
        row.setText(getRowText(getItem(position), mKeyword));
        return row;
    }

    private static int dp(View view, int value) {
        return Math.round(value * view.getResources().getDisplayMetrics().density);
    }
}
