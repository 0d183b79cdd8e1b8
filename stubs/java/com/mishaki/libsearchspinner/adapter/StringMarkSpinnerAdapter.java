package com.mishaki.libsearchspinner.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * Stand-in for the SearchSpinner library's (com.mishaki.libsearchspinner, not served by any
 * registry) StringMarkSpinnerAdapter: an adapter for a list of Strings that searches by the
 * string itself and marks (colours) the typed keyword in each matching row.
 */
public class StringMarkSpinnerAdapter extends SearchSpinnerAdapter<String> {

    private static final int MARK_COLOR = Color.parseColor("#FF5722");

    public StringMarkSpinnerAdapter() {
    }

    @Override
    public String getItemText(String item) {
        return item == null ? "" : item;
    }

    @Override
    protected CharSequence getRowText(String item, String keyword) {
        String text = getItemText(item);
        if (keyword == null || keyword.isEmpty()) {
            return text;
        }
        String lower = text.toLowerCase(Locale.ROOT);
        String needle = keyword.toLowerCase(Locale.ROOT);
        if (lower.length() != text.length()) {
            return text; // lower-casing changed the length, so indexes would not line up
        }
        SpannableString marked = new SpannableString(text);
        int from = lower.indexOf(needle);
        while (from >= 0 && !needle.isEmpty()) {
            marked.setSpan(new ForegroundColorSpan(MARK_COLOR), from, from + needle.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = lower.indexOf(needle, from + needle.length());
        }
        return marked;
    }
}
