/*
 * Static helpers used across screens: short view animations, a bulleted text span, a stream copy
 * loop and a time-zone conversion of date strings. Each method is independent and keeps no state
 * between calls.
 */
package com.dravonia;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.BulletSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.EditText;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Utils {
    public static void showBounceAnimation_withError(Context context, EditText view, String error) {
        // Moves the field from 100 pixels above its resting place back to it over 1000 ms, and the
        // bounce interpolator makes it settle with a few rebounds; the error is set first so its
        // icon is already shown as the view moves.
        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(view, "translationY", -100, 0);
        view.setError(error);
        translationY1.setDuration(1000);
        translationY1.setInterpolator(new BounceInterpolator());
        translationY1.setRepeatCount(0);
        translationY1.start();
    }



    /**
     * Same movement as showBounceAnimation_withError but on any View; context and error are not
     * read.
     */
    public static void showBounceAnimation(Context context, View view, String error) {
        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(view, "translationY", -100, 0);
        translationY1.setDuration(1000);
        translationY1.setInterpolator(new BounceInterpolator());
        translationY1.setRepeatCount(0);
        translationY1.start();
    }



    public static void showAccelerateAnimation(Context context, View view,float begin,float end) {
        // Moves the view horizontally from begin to end pixels, offsets from its layout position,
        // speeding up as it goes, over 1000 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", begin, end);
        objectAnimator.setDuration(1000);
        objectAnimator.setInterpolator(new AccelerateInterpolator());
        objectAnimator.setRepeatCount(0);
        objectAnimator.start();
    }


    public static SpannableString makeBulletText(String sampleText) {
        SpannableString SPTEXT = new SpannableString(sampleText);

        // The span covers the whole text with a 15-pixel gap between bullet and text; it only
        // marks the start of a paragraph, so one bullet shows however long the text is.
        SPTEXT.setSpan(new BulletSpan(15), 0, sampleText.length(),0);

        return SPTEXT;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream; neither stream is closed
     * here. Any exception ends the copy without being reported, so the output may hold only part
     * of the input.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        final int buffer_size = 1024;
        try {
            byte[] bytes = new byte[buffer_size];
            for (; ; ) {
                int count = is.read(bytes, 0, buffer_size);
                if (count == -1)
                    break;
                // Writes only count bytes, since the last read may fill less than the whole
                // buffer.
                os.write(bytes, 0, count);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Parses inputDate with the pattern passed as myFinalPattern read in FROM_TIME_ZONE_NAME, then
     * formats the same instant with the pattern passed as inputFormat in TO_TIME_ZONE_NAME. For
     * example, 10:00 parsed in UTC and formatted for a zone two hours ahead reads 12:00.
     */
    public static String getDate(String inputDate, String FROM_TIME_ZONE_NAME, String myFinalPattern,String inputFormat,String TO_TIME_ZONE_NAME) {
        Date mDate = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(myFinalPattern);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(FROM_TIME_ZONE_NAME));
        try {
            mDate = simpleDateFormat.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the input string is returned unchanged, so callers get the
            // original text back instead of an error.
            return inputDate;
        }
        // A new formatter is needed because the pattern and time zone both differ from those used
        // for parsing.
        simpleDateFormat = new SimpleDateFormat(inputFormat);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(TO_TIME_ZONE_NAME));

        return simpleDateFormat.format(mDate);
    }
}
