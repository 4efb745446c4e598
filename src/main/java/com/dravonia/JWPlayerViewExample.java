/*
 * Plays one course video in a JW Player view and draws the viewer's watched ranges of that video
 * as coloured segments on a custom progress bar. onCreate first fetches the chapter's video list.
 * Its callback picks the entry at List_Index_Video, turns that entry's ObjectData ranges into the
 * flat boundary list overallProgress, draws the bar and then requests the playable URL, whose
 * callback sets up, loads, resumes and plays the video. The ranges move between the callbacks, the
 * "Login" preferences and the server as a comma-separated string of second offsets. Pressing back
 * appends the range just watched and posts it through updateProgress; mCallbackPostScorm then
 * either reopens ActivityVideosList once or, while the updatedadapter flag is not 1, redraws the
 * bar from the returned ObjectData.
 */
package com.dravonia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.configuration.SkinConfig;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.util.ApiResultCallback;
import com.util.PojoAvailableVideos;
import com.util.PojoChaptersList;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered in onCreate as its own player's fullscreen listener, so onFullscreen runs whenever
 * the player enters or leaves fullscreen.
 */
public class JWPlayerViewExample extends AppCompatActivity implements VideoPlayerEvents.OnFullscreenListener {
    /**
     * The three callbacks form a chain: the list result triggers the URL request, and the
     * progress-post callback is also handed to JWEventHandler.
     */
    private ApiResultCallback mCallbackGetMyCourseVideo, mCallbackGetMyCourseVideosV2, mCallbackPostScorm;
    private ArrayList<PojoAvailableVideos> mListAvailableVideos;
    /**
     * mList_Index selects the entry in the video list array; mListIndexVideo and mListIndex are
     * only passed back unchanged to ActivityVideosList.
     */
    private int mUserId, mCourseId, mChapterId, mProgressCompleted, mCompleted,
            mProviderType, mListIndexVideo, mList_Index, mListIndex, mcustomerCourseId, mLanguageId;
    private String mObjectData, mDownloaded,
            mObjectCount, mVideoId, mObjectId, mVideoVTTFileName, mFooter;
    private JWEventHandler mEventHandler;
    private CustomProgressBar seekbar;
    private ProgressItem mProgressItem;
    private ArrayList<ProgressItem> progressItemList;
    private JWPlayerView mPlayerView;
    private int mCurrentPosition;
    private RelativeLayout mCoordinatorLayout;
    private Intent mIntent;
    private SharedPreferences mPref;
    VolleyUtils volleyUtils;
    private String videourl;
    /**
     * mProgressDuration is the video length in seconds parsed from "mm:ss";
     * mTotalDurationPercentage is the share of the bar per second, so 750 s gives 100 / 750 ≈
     * 0.133 percent per second.
     */
    Double mProgressDuration, mTotalDurationPercentage;
    TextView outputTextView;
    private LongRunningOperationPost2 mLongTaskPostScorm;
    /**
     * green holds the widths of watched segments and red the widths of transparent gaps, both in
     * percent of the bar, in drawing order.
     */
    List<Double> green = new ArrayList<Double>();
    List<Double> red = new ArrayList<Double>();
    /**
     * Flat list of range boundaries in seconds, starts and ends alternating and closed by the
     * duration; ranges 0–20 and 50–60 of a 100 s video give [0, 20, 50, 60, 100].
     */
    List<Double> overallProgress = new ArrayList<Double>();
    /**
     * Boundaries kept as text with a trailing comma, such as "0,20,50,60,", so onKeyDown can
     * append "start,end" without adding a separator.
     */
    String mObjectDataValue = "";
    private int versionName = 1;
    private int mDownloaded1 = 0;
    ArrayList<PojoChaptersList> list_chapterlist;
    SharedPreferences.Editor editor;
    int updatedadaptercheck;
    /**
     * Counts successful post results seen while updatedadapter is 1, so that only the first one
     * starts the list screen.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_jwplayerview);
        // Get a reference to the view
        mPlayerView = findViewById(R.id.jwplayer);
        outputTextView = findViewById(R.id.output);
        seekbar = findViewById(R.id.seekBar0);
        // The thumb drawable is mutated before it is hidden, so the alpha change applies to this
        // seekbar's own copy rather than to state shared with other users of that drawable.
        seekbar.getThumb().mutate().setAlpha(0);
        mCoordinatorLayout = findViewById(R.id.activity_jwplayerview);
        // Mode 0 is MODE_PRIVATE. User, course and language ids come from these preferences;
        // chapter and list positions come from the intent.
        mPref = getSharedPreferences("Login", 0);

        mIntent = getIntent();

        mCourseId = mPref.getInt("CourseId", 0);
        mUserId = mPref.getInt("UserId", 0);
        mLanguageId = mPref.getInt("Course_LanguageId", 1);
        mProviderType = mPref.getInt("ProviderType", 0);
        mcustomerCourseId = mPref.getInt("customerCourseId", 0);

        mChapterId = mIntent.getIntExtra("ChapterId", 0);
        mList_Index = mIntent.getIntExtra("List_Index_Video", 0);
        mListIndexVideo = mList_Index;
        mListIndex = mIntent.getIntExtra("List_Index", 0);
        // The chapter list, the two indexes and Footer are not used here except to rebuild the
        // intent for ActivityVideosList.
        list_chapterlist = (ArrayList<PojoChaptersList>) mIntent.getSerializableExtra("list_chapterlist");
        mFooter = mIntent.getStringExtra("Footer");
        volleyUtils = new VolleyUtils(JWPlayerViewExample.this);
        // Add a listener for fullscreen events
        mPlayerView.addOnFullscreenListener(this);
        // The player starts in fullscreen; onConfigurationChanged later ties fullscreen to
        // landscape orientation.
        mPlayerView.setFullscreen(true,true);
        // Handles the response to a progress post, whether sent by updateProgress or by
        // JWEventHandler, which receives this same callback.
        mCallbackPostScorm = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {
                if (statusCode == 200) {
                    try {
                        // onKeyDown sets this flag to 1 before it posts, so this branch handles
                        // the post sent on back.
                        updatedadaptercheck = mPref.getInt("updatedadapter", 0);
                        if (updatedadaptercheck == 1) {
                            count = count + 1;
                            // Only the first successful response opens ActivityVideosList and
                            // finishes; any later response does nothing.
                            if (count == 1) {
                                Intent i = new Intent(JWPlayerViewExample.this, ActivityVideosList.class);
                                i.putExtra("List_Index", mListIndex);
                                i.putExtra("list_chapterlist", list_chapterlist);
                                i.putExtra("List_Index_Video", mListIndexVideo);
                                i.putExtra("Footer", mFooter);
                                startActivity(i);
                                finish();
                            }
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                mObjectData = jsonObject.getString("ObjectData");
                                // SplitObjectData replaces overallProgress with the boundaries
                                // returned by the server and stores them in the preferences.
                                SplitObjectData(mObjectData);
                                // The duration is appended when the last boundary is not already
                                // the end, so the final gap reaches the right edge of the bar.
                                if (!overallProgress.get(overallProgress.size() - 1).equals(mProgressDuration)) {
                                    overallProgress.add(mProgressDuration);
                                }
                                mTotalDurationPercentage = (100.0) / mProgressDuration;

                                progressItemList = new ArrayList<>();
                                // Both lists are recreated so that the k and l indexes read only
                                // the widths added in this pass.
                                green = new ArrayList<Double>();
                                red = new ArrayList<>();
                                // A leading 0.0 means the first range starts at the beginning:
                                // even i gives a watched segment from i to i+1, odd i a gap.
                                // Example: [0, 20, 50, 60, 100] over 100 s gives green 20, gap 30,
                                // green 10, gap 40.
                                if (overallProgress.get(0) == 0.0) {
                                    int k = 0, l = 0;
                                    for (int i = 0; i < overallProgress.size() - 1; i++) {
                                        mProgressItem = new ProgressItem();

                                        if (i != 0 && i % 2 != 0) {
                                            red.add((overallProgress.get(i + 1) - overallProgress.get(i)) * mTotalDurationPercentage);
                                            mProgressItem.progressItemPercentage = red.get(l);
                                            mProgressItem.color = R.color.transparent;
                                            l++;
                                        } else {
                                            green.add((overallProgress.get(i + 1) - overallProgress.get(i)) * mTotalDurationPercentage);
                                            mProgressItem.progressItemPercentage = (green.get(k));
                                            mProgressItem.color = R.color.color_headerbackground;
                                            k++;
                                        }
                                        progressItemList.add(mProgressItem);

                                        // The bar is handed the growing list and redrawn on each
                                        // iteration, so after the last pass it shows every
                                        // segment.
                                        seekbar.initData(progressItemList);
                                        seekbar.invalidate();

                                    }

                                } else {
                                    // Otherwise the bar opens with a gap from 0 to the first
                                    // start; then odd i is a watched segment and even i a gap,
                                    // each measured from i-1 to i. Example: [10, 30, 100] over 100
                                    // s gives gap 10, green 20, gap 70.
                                    int k = 0, l = 0;
                                    for (int i = 0; i < overallProgress.size(); i++) {
                                        mProgressItem = new ProgressItem();

                                        if (i != 0 && i % 2 != 0) {
                                            green.add((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage);
                                            mProgressItem.progressItemPercentage = (green.get(k));
                                            mProgressItem.color = R.color.color_headerbackground;
                                            k++;
                                        } else {
                                            if (i == 0) {
                                                red.add((overallProgress.get(i)) * mTotalDurationPercentage);
                                            } else {
                                                red.add((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage);
                                            }
                                            mProgressItem.progressItemPercentage = red.get(l);
                                            mProgressItem.color = R.color.transparent;
                                            l++;
                                        }

                                        progressItemList.add(mProgressItem);

                                        seekbar.initData(progressItemList);
                                        seekbar.invalidate();

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mPref.getInt("updatedadapter", 0) == 1) {
                    finish();
                }
            }
        };

        // Receives the playable URL for mVideoId and starts playback; it runs only after the list
        // callback has filled the caption, id and range fields.
        mCallbackGetMyCourseVideo = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {
                if (statusCode == 200) {
                    try {
                        // parseVideoData returns an empty string when TempUrl cannot be read.
                        videourl = parseVideoData(result);
                        // Spaces are percent-encoded by splitting on them and rejoining with
                        // "%20", so "intro part.mp4" becomes "intro%20part.mp4".
                        if (videourl.contains(" ")) {
                            String[] str = videourl.split(" ");
                            String str1 = "";
                            for (int i = 0; i < str.length; i++) {
                                if (i == str.length - 1) {
                                    str1 = str1 + str[i];
                                } else {
                                    str1 = str1 + str[i] + "%20";
                                }
                            }
                            videourl = str1;
                        }

                        // The skin stylesheet is loaded from the app's assets folder.
                        SkinConfig skinConfig = new SkinConfig.Builder()
                                .url("file:///android_asset/fullscreen.css")
                                .name("hide-fullscreen")
                                .build();

                        PlayerConfig config = new PlayerConfig.Builder().autostart(true).skinConfig(skinConfig)
                                .build();

                        // Set up the player
                        mPlayerView.setup(config);

                        PlaylistItem playlistItem;
                        // The caption name is compared with the text "null" because the list
                        // callback stores the JSON value through getString; otherwise it holds the
                        // full subtitle URL built there.
                        if (!"null".equals(mVideoVTTFileName)) {
                            List<Caption> captions = new ArrayList<Caption>();
                            captions.add(new Caption(mVideoVTTFileName));

                            playlistItem = new PlaylistItem.Builder()
                                    .file(videourl)
                                    .tracks(captions)
                                    .build();
                        } else {
                            playlistItem = new PlaylistItem.Builder()
                                    .file(videourl)
                                    .build();
                        }

                        // Load it in the player
                        mPlayerView.load(playlistItem);
                        // When saved ranges exist and the first starts at 0, playback resumes at
                        // that range's end, e.g. 20 for [0, 20, 50, 60, 100], unless that range
                        // already reaches the duration. Ranges are added in pairs, so index 1
                        // exists whenever the list is non-empty.
                        if (overallProgress.size() > 0) {
                            if (!overallProgress.get(1).equals(mProgressDuration) && overallProgress.get(0) == 0.0) {
                                mPlayerView.seek(overallProgress.get(1).intValue());
                            }
                        } else {
                            // With no saved ranges the bar receives one zero-width transparent
                            // item.
                            progressItemList = new ArrayList<>();
                            mProgressItem = new ProgressItem();
                            mProgressItem.progressItemPercentage = (0.0);
                            mProgressItem.color = R.color.transparent;
                            progressItemList.add(mProgressItem);

                            seekbar.initData(progressItemList);
                            seekbar.invalidate();
                        }
                        // Start playback
                        mPlayerView.play();
                        // Both handlers are created only after setup and play, and a non-null
                        // mEventHandler is what onKeyDown checks before it records a range.
                        new KeepScreenOnHandler(mPlayerView, getWindow());
                        mEventHandler =
                                new JWEventHandler(mPlayerView, outputTextView, JWPlayerViewExample.this, seekbar, mLongTaskPostScorm,
                                        mPref, mCourseId, mLanguageId, mChapterId, mListAvailableVideos, mListIndexVideo,
                                        mCompleted, mObjectCount, mCallbackPostScorm, mObjectId, mUserId, mVideoId, mCallbackGetMyCourseVideo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (result.equals("error")) {
                    // A failed URL request is shown in the output line rather than sent again
                    outputTextView.setText(getResources().getString(R.string.alert_error));
                }
            }
        };

        // Receives the chapter's video list and reads the entry at mList_Index; an index past the
        // end makes getJSONObject throw JSONException, which is caught and leaves mVideoId unset.
        mCallbackGetMyCourseVideosV2 = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {
                if (statusCode == 200) {
                    try {
                        JSONArray jsonArray = new JSONArray(result);

                        JSONObject jsonObject = jsonArray.getJSONObject(mList_Index);
                        mVideoId = jsonObject.getString("VideoID");

                        mVideoVTTFileName = jsonObject.getString("VTTFileName");
                        // Names that already contain "rackcdn", or are the text "null", are kept
                        // as they are; any other name gets the subtitle base URL in front.
                        if (!mVideoVTTFileName.contains("rackcdn") && !mVideoVTTFileName.equals("null")) {
                            mVideoVTTFileName = getResources().getString(R.string.Subtitlefile_Url) + mVideoVTTFileName;
                        }
                        mObjectCount = jsonObject.getString("ObjectCount");
                        mObjectId = jsonObject.getString("ObjectID");
                        mDownloaded = jsonObject.getString("Downloaded");
                        mObjectData = jsonObject.getString("ObjectData");
                        String progressduration = jsonObject.getString("VideoDuration");
                        // VideoDuration is read as "minutes:seconds", so "12:30" gives 12 * 60 +
                        // 30 = 750.0 seconds.
                        String[] videoduration = progressduration.split(":");
                        int seconds = Integer.parseInt(videoduration[1]);
                        mProgressDuration = (Double.valueOf(videoduration[0]) * 60 + seconds);

                        if (!mObjectData.equals("null")) {
                            JSONArray jsonArray1 = new JSONArray(mObjectData);
                            if (jsonArray1.length() > 0) {


                                // Each record adds its start and end to both overallProgress and
                                // the stored string, with an end at or past the duration clamped
                                // to it; for 100 s, {0,20} and {50,120} give [0, 20, 50, 100] and
                                // "0,20,50,100,".
                                for (int j = 0; j < jsonArray1.length(); j++) {
                                    JSONObject jsonObjectData = jsonArray1.getJSONObject(j);
                                    overallProgress.add(Double.valueOf(jsonObjectData.getString("start")));

                                    mObjectDataValue = mObjectDataValue + jsonObjectData.getString("start") + ",";
                                    // The end is parsed as an int and the start as a double, so a
                                    // fractional end here throws NumberFormatException.
                                    if ((Integer.parseInt(jsonObjectData.getString("end"))) >= mProgressDuration.intValue()) {
                                        overallProgress.add(mProgressDuration);
                                        mObjectDataValue = mObjectDataValue + mProgressDuration.intValue() + ",";
                                    } else {
                                        overallProgress.add(Double.valueOf(jsonObjectData.getString("end")));
                                        mObjectDataValue = mObjectDataValue + jsonObjectData.getString("end") + ",";
                                    }

                                }

                                // Saved so that onKeyDown can later read the ranges back and
                                // append the newly watched one.
                                editor = mPref.edit();
                                editor.putString("mObjectDataValue", mObjectDataValue);
                                editor.apply();

                                if (overallProgress.get(overallProgress.size() - 1) != mProgressDuration) {
                                    overallProgress.add(mProgressDuration);
                                }
                                mTotalDurationPercentage = (100.0) / mProgressDuration;
                                progressItemList = new ArrayList<>();
                                // The drawing uses the same two layouts as mCallbackPostScorm, but
                                // adds to the green and red lists already held in the fields.
                                if (overallProgress.get(0) == 0.0) {
                                    int k = 0, l = 0;
                                    for (int i = 0; i < overallProgress.size() - 1; i++) {
                                        mProgressItem = new ProgressItem();

                                        if (i != 0 && i % 2 != 0) {
                                            red.add((overallProgress.get(i + 1) - overallProgress.get(i)) * mTotalDurationPercentage);
                                            mProgressItem.progressItemPercentage = red.get(l);
                                            mProgressItem.color = R.color.transparent;
                                            l++;
                                        } else {
                                            green.add((overallProgress.get(i + 1) - overallProgress.get(i)) * mTotalDurationPercentage);
                                            mProgressItem.progressItemPercentage = green.get(k);
                                            mProgressItem.color = R.color.color_headerbackground;
                                            k++;
                                        }
                                        progressItemList.add(mProgressItem);

                                        seekbar.initData(progressItemList);
                                        seekbar.invalidate();

                                    }

                                } else {
                                    int k = 0, l = 0;
                                    for (int i = 0; i < overallProgress.size(); i++) {
                                        mProgressItem = new ProgressItem();

                                        if (i != 0 && i % 2 != 0) {
                                            green.add((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage);
                                            mProgressItem.progressItemPercentage = green.get(k);
                                            mProgressItem.color = R.color.color_headerbackground;
                                            k++;
                                        } else {
                                            if (i == 0) {
                                                red.add((overallProgress.get(i)) * mTotalDurationPercentage);
                                            } else {
                                                red.add((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage);
                                            }
                                            mProgressItem.progressItemPercentage = red.get(l);
                                            mProgressItem.color = R.color.transparent;
                                            l++;
                                        }

                                        progressItemList.add(mProgressItem);

                                        seekbar.initData(progressItemList);
                                        seekbar.invalidate();

                                    }
                                }
                            } else {
                                // An empty range list hides the bar and clears the stored string,
                                // so the next back press posts only the new range.
                                seekbar.setVisibility(View.GONE);
                                editor = mPref.edit();
                                editor.putString("mObjectDataValue", "");
                                editor.commit();
                            }

                        } else {
                            // ObjectData given as the text "null" is treated like an empty range
                            // list.
                            seekbar.setVisibility(View.GONE);
                            editor = mPref.edit();
                            editor.putString("mObjectDataValue", "");
                            editor.commit();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The video URL is requested after the list is parsed, unless parsing failed
                    // before mVideoId was read.
                    if (mVideoId == null) {
                        return;
                    }
                    // The URL request asks for the 360 resolution of the chosen video.
                    String Url = (getResources().getString(R.string.App_Server)
                            + getResources().getString(R.string.Video_Url)
                            + "custId=" + mUserId + "&courseId=" + mCourseId + "&chapterId=" + mChapterId + "&videoId=" + mVideoId + "&videoResolution=360");
                    VolleyUtils.GET_METHOD(JWPlayerViewExample.this, mCallbackGetMyCourseVideo, Url);
                }
            }
        };

        // The whole chain starts here with the request for the chapter's video list.
        String Url = (getResources().getString(R.string.App_Server)
                + getResources().getString(R.string.video_list_urlV2)
                + "customerCourseId=" + mcustomerCourseId + "&custID=" + mUserId + "&courseId=" + mCourseId + "&languageId=" + mLanguageId + "&chapterId=" + mChapterId);
        VolleyUtils.GET_METHOD(JWPlayerViewExample.this, mCallbackGetMyCourseVideosV2, Url);
    }

    /**
     * Drops the first four characters, then parses each comma-separated value; "1,0,0,20,50,60"
     * becomes [0, 20, 50, 60] and is stored as "0,20,50,60,". Input shorter than four characters
     * or with a non-number throws, which the caller's outer catch absorbs.
     */
    private void SplitObjectData(String ObjectData) {
        ObjectData = ObjectData.substring(4);
        String[] values = ObjectData.split(",");
        overallProgress = new ArrayList<>();
        for (String value : values) {
            overallProgress.add(Double.valueOf(value));
        }
        // The trailing comma keeps the stored string in the form onKeyDown appends to.
        ObjectData = ObjectData + ",";
        editor = mPref.edit();
        editor.putString("mObjectDataValue", ObjectData);
        editor.apply();
    }

    /**
     * Returns the TempUrl field, or "" when the JSON cannot be parsed or lacks that key.
     */
    private String parseVideoData(String result) {
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject(result);
            url = jsonObject.getString("TempUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Let JWPlayerView know that the orientation has changed
        mPlayerView.setFullscreen(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE, true);
        // Changing fullscreen here also fires onFullscreen, which updates the action bar and
        // insets.
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player resumes after the activity and is paused and destroyed before it, so its
        // state follows the activity lifecycle.
        mPlayerView.onResume();
    }

    @Override
    protected void onPause() {
        mPlayerView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPlayerView.onDestroy();
        super.onDestroy(); // Always call this
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mEventHandler != null) {
                // The flag is written before the post so that mCallbackPostScorm takes its
                // navigation branch; it is written even when the position is 0 and nothing is
                // posted.
                editor = mPref.edit();
                editor.putInt("updatedadapter", 1);
                editor.apply();

                String mObjectDataFinal = "";
                // The range runs from the start time recorded by JWEventHandler to the current
                // position, cast to whole seconds.
                long start = mEventHandler.startTime;
                long end = (long) mPlayerView.getPosition();

                mObjectDataValue = mPref.getString("mObjectDataValue", "");

                // A position of 0 means nothing was watched, so no range is added or posted.
                // Example: stored "0,20,", start 50 and position 60.7 give "0,20,50,60".
                if (end != 0) {
                    if (mObjectDataValue != "") {
                        mObjectDataFinal = mObjectDataValue + start + "," + end;
                    } else {
                        mObjectDataFinal = start + "," + end;
                    }
                    mObjectDataValue = mObjectDataFinal;
                    updateProgress();
                    return true;
                }
            }
            // Back is consumed only when a post is sent, and the screen is then finished by
            // mCallbackPostScorm. When nothing is posted, or mEventHandler is still null, the
            // default back handling closes the screen.
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void updateProgress() {
        // A post still in flight is cancelled first, so only the latest request should reach
        // mCallbackPostScorm.
        if (mLongTaskPostScorm != null) {
            mLongTaskPostScorm.cancel(true);
        }
        try {
            List<NameValuePair> params = new ArrayList<>(2);
            params.add(new BasicNameValuePair("CustomerCourseId", "" + mPref.getInt("customerCourseId", 0)));
            params.add(new BasicNameValuePair("CustId", "" + mPref.getInt("UserId", 0)));
            params.add(new BasicNameValuePair("CourseId", "" + mCourseId));
            // ObjectTypeId is sent as fixed 1; LanguageId is the course language.
            params.add(new BasicNameValuePair("LanguageId", "" + mLanguageId));
            params.add(new BasicNameValuePair("ChapterId", "" + mChapterId));
            params.add(new BasicNameValuePair("ObjectTypeId", "" + 1));
            params.add(new BasicNameValuePair("ObjectId", "" + mObjectId));
            params.add(new BasicNameValuePair("Completed", "" + mCompleted));
            params.add(new BasicNameValuePair("ObjectCount", "" + mObjectCount));
            // ObjectData is sent as versionName, Downloaded, then the boundaries, e.g.
            // "1,0,0,20,50,60"; SplitObjectData strips a four-character prefix of that shape from
            // the reply.
            params.add(new BasicNameValuePair("ObjectData", "" + versionName + "," + mDownloaded + "," + mObjectDataValue));
            mLongTaskPostScorm = new LongRunningOperationPost2(JWPlayerViewExample.this, mCallbackPostScorm, getResources().getString(R.string.App_Server)
                    + getResources().getString(R.string.PostURL_UpdateProgressData), params, false);
            // The response arrives in mCallbackPostScorm, and exceptions while building the
            // request are only printed.
            mLongTaskPostScorm.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFullscreen(FullscreenEvent event) {
        // Hide the ActionBar when in fullscreen, display it otherwise.
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null when the theme has no action bar, so that case is
        // skipped.
        if (actionBar != null) {
            if (event.getFullscreen()) {
                actionBar.hide();
            } else {
                actionBar.show();
            }

        }

        // Disable or enable the root view's fitsSystemWindows property to compensate for window insets when entering fullscreen
        mCoordinatorLayout.setFitsSystemWindows(!event.getFullscreen());
    }
}
