package com.ellevio.kindergarten.manager.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a code button: while counting, the button cannot be tapped and shows the seconds
 * left; at the end it is enabled again with the text it had when the timer was made.
 */
public class CodeCountDownTimer extends CountDownTimer {

    private final TextView view;
    private final CharSequence originalText;

    public CodeCountDownTimer(TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        // Read once here, so the text restored at the end is whatever the view showed when the
        // timer was built.
        this.originalText = view.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Set on every tick; the first tick comes as the timer starts, so the button is disabled
        // from the first second on.
        view.setEnabled(false);
        // Rounded up, so a 60000 ms timer starts at 60.
        view.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        view.setText(originalText);
        view.setEnabled(true);
    }
}
