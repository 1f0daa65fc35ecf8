/*
 * Turns a TextView into a countdown label. Each tick disables it and shows the whole seconds left.
 * When the timer ends, the text it had at construction comes back and it is enabled again.
 */
package com.zenvirel.renqiupolice.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a "get code" button: disabled with the seconds left, then enabled again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;
    private final CharSequence original;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        this.original = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        // Integer division floors, so 59,400 ms left shows as 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText(original.length() == 0 ? "重新获取验证码" : original);
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
    }
}
