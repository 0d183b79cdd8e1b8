/*
 * Turns a TextView into a countdown retry button. While the timer runs, the view cannot be clicked
 * and shows the remaining seconds; when the timer ends, it shows a retry label and can be clicked
 * again.
 */
package com.example.zloils.utils;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.example.zloils.R;

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59,800 ms remaining shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重试");
        mTextView.setBackgroundResource(R.drawable.button_bg_blue);
        SpannableString sp = new SpannableString(mTextView.getText().toString());
        // Colours the first two characters white: both digits when 10 or more seconds remain, or
        // the digit and the next character below 10.
        sp.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(sp);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.button_bg_blue);
    }
}
