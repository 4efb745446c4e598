/*
 * The constructor registers the handler with the player for time and completion events and records
 * where viewing started. onTime writes the position as m:ss into the output view, and onComplete
 * posts a progress update. Only one post runs at a time from here: a completion cancels the
 * previous task before starting its own. That task is the screen's own or the last one started
 * here.
 */
package com.dravonia;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.util.ApiResultCallback;
import com.util.PojoAvailableVideos;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Follows JWPlayerViewExample's player. startTime is the position (seconds) this viewing started
 * from; the output view shows the current position; when the video completes, the range watched
 * is posted as completed progress the way JWPlayerViewExample.updateProgress posts it, the reply
 * going to the screen's post callback. Arguments the screen passes but these jobs do not need are
 * not kept.
 */
public class JWEventHandler implements VideoPlayerEvents.OnTimeListener, VideoPlayerEvents.OnCompleteListener {

    /**
     * It is public and not final, so other code may change it; onComplete reads it at the moment
     * of completion.
     */
    public long startTime;
    private final JWPlayerView mPlayerView;
    private final TextView mOutput;
    private final AppCompatActivity mActivity;
    /**
     * This is the task passed in by the screen, or the last one started here; each completion
     * replaces it.
     */
    private AsyncTask<?, ?, ?> mPostTask;
    private final SharedPreferences mPref;
    private final int mCourseId, mLanguageId, mChapterId, mUserId;
    private final String mObjectCount, mObjectId;
    private final ApiResultCallback mCallbackPost;

    public JWEventHandler(JWPlayerView playerView, TextView output, AppCompatActivity activity,
                          CustomProgressBar seekbar, AsyncTask<?, ?, ?> postTask, SharedPreferences pref,
                          int courseId, int languageId, int chapterId, ArrayList<PojoAvailableVideos> videos,
                          int videoIndex, int completed, String objectCount, ApiResultCallback callbackPost,
                          String objectId, int userId, String videoId, ApiResultCallback callbackGetVideo) {
        mPlayerView = playerView;
        mOutput = output;
        mActivity = activity;
        mPostTask = postTask;
        mPref = pref;
        mCourseId = courseId;
        mLanguageId = languageId;
        mChapterId = chapterId;
        mObjectCount = objectCount;
        mCallbackPost = callbackPost;
        mObjectId = objectId;
        mUserId = userId;
        // The position is read once here and truncated to whole seconds.
        startTime = (long) playerView.getPosition();
        playerView.addOnTimeListener(this);
        playerView.addOnCompleteListener(this);
    }

    @Override
    public void onTime(TimeEvent event) {
        if (mOutput != null) {
            long seconds = (long) event.getPosition();
            // For example a position of 125.7 s gives 125, shown as "2:05". Minutes are not
            // wrapped into hours, so 3725 s shows "62:05". Locale.US keeps ASCII digits.
            mOutput.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        }
    }

    @Override
    public void onComplete() {
        // The stored mObjectDataValue text is prepended as is, followed by the start and end
        // seconds. With an empty pref, a start of 30 and an end of 300, this is "30,300", sent
        // below as "1,0,30,300".
        String watched = mPref.getString("mObjectDataValue", "") + startTime + "," + (long) mPlayerView.getPosition();
        List<NameValuePair> params = new ArrayList<>();
        // customerCourseId is the pref HomePage.openCourse writes when a course is opened.
        params.add(new BasicNameValuePair("CustomerCourseId", "" + mPref.getInt("customerCourseId", 0)));
        params.add(new BasicNameValuePair("CustId", "" + mUserId));
        params.add(new BasicNameValuePair("CourseId", "" + mCourseId));
        params.add(new BasicNameValuePair("LanguageId", "" + mLanguageId));
        params.add(new BasicNameValuePair("ChapterId", "" + mChapterId));
        params.add(new BasicNameValuePair("ObjectTypeId", "1"));
        params.add(new BasicNameValuePair("ObjectId", "" + mObjectId));
        params.add(new BasicNameValuePair("Completed", "1"));
        params.add(new BasicNameValuePair("ObjectCount", "" + mObjectCount));
        // Same two leading fields (version 1, downloaded 0) that the screen's own post sends.
        params.add(new BasicNameValuePair("ObjectData", "1,0," + watched));
        if (mPostTask != null) {
            // cancel(true) also allows the running task's thread to be interrupted.
            mPostTask.cancel(true);
        }
        // The reply goes to the screen's post callback, not to this class.
        LongRunningOperationPost2 task = new LongRunningOperationPost2(mActivity, mCallbackPost,
                mActivity.getResources().getString(R.string.App_Server)
                        + mActivity.getResources().getString(R.string.PostURL_UpdateProgressData), params, false);
        mPostTask = task;
        task.execute();
    }
}
