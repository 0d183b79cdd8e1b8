package com.mishaki.libsearchspinner.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the SearchSpinner library's (com.mishaki.libsearchspinner, not served by any
 * registry) StringSearchSpinner: the SearchSpinner for a list of Strings, usable in XML layouts
 * (setAdapter(new StringMarkSpinnerAdapter(), list)).
 */
public class StringSearchSpinner extends SearchSpinner<String> {

    public StringSearchSpinner(Context context) {
        super(context);
    }

    public StringSearchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
