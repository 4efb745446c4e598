/*
 * Keeps one app-wide countdown that shows the time left as HH:MM:SS in a TextView each second.
 * When time runs out, it shows an alert whose OK opens ActivitySimulatedEvaluateAnswers with the
 * stored CustomerTestId and finishes the calling activity. getInstance creates the single instance
 * on first use. cancelTimer needs a prior setTimer call, because only setTimer assigns
 * countDownTimer.
 */
package com.dravonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

public class SingletonCountDownTimer {

    private static SingletonCountDownTimer singletonCountDownTimer = null;
    CountDownTimer countDownTimer;
    String hms;

    private SingletonCountDownTimer() {

    }

    public static SingletonCountDownTimer getInstance() {
        if (singletonCountDownTimer == null) {
            singletonCountDownTimer = new SingletonCountDownTimer();
        }
        return singletonCountDownTimer;
    }

    public void cancelTimer() {
        countDownTimer.cancel();
    }

    /**
     * Counts down from timeInMillis, ticking every 1000 ms; the context must be an Activity,
     * because onFinish casts it to finish it.
     */
    public void setTimer(long timeInMillis, final Context context, final TextView tvTimeLeft) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeInMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Each field subtracts the larger unit; for example, 3,725,000 ms gives 1 hour, 62
                // - 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as "01:02:05".
                hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTimeLeft.setText(context.getResources().getString(R.string.text_timeleft) + " " + hms);
            }
            public void onFinish() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.dailog_alert));
                builder.setMessage(context.getResources().getString(R.string.alert_timeup));
                builder.setPositiveButton(context.getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent i = new Intent(context, ActivitySimulatedEvaluateAnswers.class);
                        // Reads the test id from the same "Login" preferences, with an empty
                        // string when it is absent.
                        i.putExtra("CustomerTestId", context.getSharedPreferences("Login", 0).getString("CustomerTestId", ""));
                        context.startActivity(i);
                        ((Activity) context).finish();
                    }
                });
                builder.show();
            }
        }.start();

    }
}
