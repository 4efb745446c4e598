/*
 * Plays one video at a time from a chapter's video list, loading each stream URL and an optional
 * WebVTT subtitle track from the server, and reports watch progress back to the server. The list
 * arrives by intent, from the saved-instance bundle, or through retry(), whose callback parses the
 * JSON and starts playback. Playback always runs callMediaPlayer (caption prompt) then playmedia
 * (URL request); the URL callback wires the VideoView listeners, and onPrepared resumes from the
 * stored percentage. mListIndexVideo is shared by the next/previous buttons, the playlist result
 * and postscormdata, which posts progress on navigation, back, and completion. The orientation
 * methods resize the view to 16:9 or full screen.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.CaptioningManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.FragmentActivity;

import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoAvailableVideos;
import com.util.VolleyUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityVideoPlayerSubtitles extends FragmentActivity {

    /**
     * Login preferences supply the course, user, language and provider ids read in onCreate, plus
     * customerCourseId, which is read only when progress is posted.
     */
    private SharedPreferences mPref;
    private LinearLayout mLayoutCourseDetail, mLayoutPrevSlide, mLayoutNextSlide, mLayoutFooter;
    private ArrayList<PojoAvailableVideos> mListAvailableVideos;
    /**
     * mListIndex is the chapter position, shown 1-based before the chapter name; mListIndexVideo
     * indexes mListAvailableVideos, and the navigation handlers keep it between 0 and size-1.
     */
    private int mCourseId, mListIndex, mListIndexVideo;
    private Intent mIntent;
    private ProgressDialog mProgressDialog;
    private String ChapterName;
    private Dialog mDialog;
    private int mUserId, mLanguageId, mProviderType;
    private ImageView mIconChapters, mIconHome;
    private TextView mTextNumVideo, mTitlePreviousPage, mTextSlides, mTextVideoTitle, mTextChapterTitle;
    private UILApplication mApplication;
    private VideoView mVideoView;
    private View mHeaderLayout;
    private String mVideoResolution;
    /**
     * Playback position in milliseconds. It is updated on touch, pause, prepare and progress
     * posting, replayed by onResume and written to the saved-instance bundle.
     */
    private int mCurrentPosition;
    private int mDuration;
    private int mChapterId, mVideoId;
    VolleyUtils volleyUtils;
    private TextView mTextPrevSlide, mTextNextSlide;
    /**
     * mProgressCompleted is the resume percentage (100 is stored as 0); mCompleted is the value
     * sent as Completed, which becomes 100 once progress reaches 98.
     */
    private int mProgressCompleted, mCompleted;
    /**
     * At most one progress post is kept; postscormdata cancels the previous one before starting
     * another, and onDestroy cancels the last.
     */
    private LongRunningOperationPost2 mLongTaskPostScorm;
    /**
     * Final playable URL after spaces are encoded, saved so a recreated activity can replay it
     * without a server call.
     */
    private String videourl;
    private ApiResultCallback mCallbackGetVideoUrl;


    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is swapped for the one returned by LocaleHelper.onAttach before the
        // activity uses it, so resource lookups go through that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = UILApplication.getInstance();
        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);

        setContentView(R.layout.fragment_playvideos);

        mVideoView = new VideoView(this);
        mVideoView = (VideoView) findViewById(R.id.videoview);

        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        // The window is stretched to fill the screen so that the centred video layout below
        // measures against the full display.
        ViewGroup.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes((WindowManager.LayoutParams) params);

        int vidwidth = getWidth(); //screensize wise for mobile and tablet
        // 16:9 box from the screen width, e.g. a 1080 px wide display gives 1080*9/16 = 607 px
        // height after integer division.
        int vidheight = vidwidth * 9 / 16;
        int currentOrientation = getResources().getConfiguration().orientation;

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(vidwidth, vidheight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mVideoView.setLayoutParams(layoutParams);
        mVideoView.invalidate();

        mTitlePreviousPage.setText(getResources().getString(R.string.title_videoplayerpage));

        // Missing preference keys default to 0, except LanguageId, which defaults to 1 and so
        // takes the "en" branch of the subtitle language switch.
        mCourseId = mPref.getInt("CourseId", 0);
        mUserId = mPref.getInt("UserId", 0);
        mLanguageId = mPref.getInt("LanguageId", 1);
        mProviderType = mPref.getInt("ProviderType", 0);

        mIconChapters = (ImageView) findViewById(R.id.icon_chapters);
        mIconHome = (ImageView) findViewById(R.id.icon_home);
        mLayoutNextSlide = (LinearLayout) findViewById(R.id.slide_next);
        mTextNumVideo = (TextView) findViewById(R.id.text_numvideo);
        mLayoutPrevSlide = (LinearLayout) findViewById(R.id.slide_prev);
        mListSlides = (LinearLayout) findViewById(R.id.slides);
        mLayoutFooter = (LinearLayout) findViewById(R.id.footerlayout);
        mHeaderLayout = findViewById(R.id.headerlayout);
        mLayoutCourseDetail = (LinearLayout) findViewById(R.id.title_course);

        mTextSlides = (TextView) findViewById(R.id.text_slides);
        mTextNextSlide = (TextView) findViewById(R.id.text_slidenext);
        mTextPrevSlide = (TextView) findViewById(R.id.text_slideprev);
        mTextVideoTitle = (TextView) findViewById(R.id.text_videostitle);
        mTextChapterTitle = (TextView) findViewById(R.id.text_videotitle);

        //getting values through the volley.
        volleyUtils = new VolleyUtils(ActivityVideoPlayerSubtitles.this);

        // Receives the server reply to playmedia's URL request, then sets up the controller, the
        // stream, the subtitle download and all playback listeners for the current
        // mListIndexVideo.
        mCallbackGetVideoUrl = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int status) {
                try {
                    videourl = parseVideoData(response);

                    // Only spaces are encoded, so "a b c.mp4" becomes "a%20b%20c.mp4"; other
                    // characters pass through unchanged.
                    if (videourl.contains(" ")) {
                        String[] words = videourl.split(" ");   // using space as the separator
                        String temp = "";      // use always blank word first

                        for (int i = 0; i < words.length; i++) {
                            if (i == words.length - 1) {
                                temp = temp + words[i];
                            } else {
                                temp = temp + words[i] + "%20";
                            }
                        }
                        videourl = temp;
                    }
                    try {
                        MediaController mediaController = new MediaController(ActivityVideoPlayerSubtitles.this);
                        mVideoView.setMediaController(mediaController);
                        mVideoView.requestFocus();
                        // The counter and title are refreshed here because this callback also runs
                        // after next, previous and playlist selections.
                        mTextNumVideo.setText((mListIndexVideo + 1) + " " + getResources().getString(R.string.text_of) + " " + mListAvailableVideos.size());
                        mTextVideoTitle.setText(mListAvailableVideos.get(mListIndexVideo).getVideo_title());
                        mediaController.setAnchorView(mVideoView);
                        mVideoView.setVideoURI(Uri.parse(videourl));
                        // Each URL reply takes a new request number; the subtitle thread captures
                        // it so a slow download for an earlier video can be recognised when it
                        // finishes.
                        final int mSubRequest = ++mSubtitleRequest;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //check subtitle url
                            // A literal "null" string in the VTT URL field means the video has no
                            // subtitle file, and no download thread is started.
                            if (!mListAvailableVideos.get(mListIndexVideo).getVttFile_Url().equals("null")) {
                                final String mSubUrl = getResources().getString(R.string.Subtitlefile_Url) + mListAvailableVideos.get(mListIndexVideo).getVttFile_Url();
                                // The HTTP fetch runs on a separate thread; only attaching the
                                // track is posted back to the UI thread, where the VideoView is
                                // touched.
                                Thread thread = new Thread(new Runnable() {
                                    public void run() {
                                        // The stream is held in a local, so a later video's
                                        // subtitle load cannot overwrite it.
                                        final InputStream subInput = getBitmapFromURL(mSubUrl);

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // A stream that arrives after another video was
                                                // loaded is closed instead of attached.
                                                if (mSubRequest != mSubtitleRequest) {
                                                    // A stale stream is closed here because nothing else
                                                    // will read it.
                                                    if (subInput != null) {
                                                        try {
                                                            subInput.close();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    return;
                                                }
                                                // The stream, which is null when the download
                                                // failed, is stored in the shared
                                                // UILApplication.input field before being handed to
                                                // the VideoView.
                                                UILApplication.input = subInput;
                                                String lang = "en";
                                                // Maps the preference language id to a subtitle
                                                // language code: 2 es, 3 pt, 4 fr, 5 de, and any
                                                // other id keeps "en".
                                                switch (mLanguageId) {
                                                    case 2:
                                                        lang = "es";
                                                        break;
                                                    case 3:
                                                        lang = "pt";
                                                        break;
                                                    case 4:
                                                        lang = "fr";
                                                        break;
                                                    case 5:
                                                        lang = "de";
                                                        break;
                                                }
                                                // Locale.getLanguage normalises the code before it
                                                // is placed in the subtitle MediaFormat with the
                                                // text/vtt mime type.
                                                String language = new Locale(lang).getLanguage();
                                                mVideoView.addSubtitleSource(UILApplication.input, MediaFormat.createSubtitleFormat("text/vtt", language));
                                            }
                                        });
                                    }
                                });
                                thread.start();

                            }
                        }

                        mediaController.show();
                        // Records the position on each touch while playing; returning false leaves
                        // the event unconsumed, so the view's own touch handling still runs.
                        mVideoView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                if (mVideoView.isPlaying()) {
                                    mCurrentPosition = mVideoView.getCurrentPosition();
                                }
                                return false;
                            }
                        });

                        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // The progress dialog created in playmedia stays up until the
                                // stream is ready or fails.
                                mProgressDialog.dismiss();
                                mProgressCompleted = mListAvailableVideos.get(mListIndexVideo).getProgressed();
                                // A fully watched video (100) restarts from the beginning instead
                                // of seeking to its end.
                                if (mProgressCompleted == 100) {
                                    mProgressCompleted = 0;
                                }
                                mDuration = mVideoView.getDuration();
                                // Converts the stored percentage to milliseconds, e.g. 40% of a
                                // 300000 ms video gives 40*300000/100 = 120000 ms.
                                mCurrentPosition = (mProgressCompleted * mDuration) / 100;
                                mVideoView.seekTo(mCurrentPosition);
                                mVideoView.start();

                                mVideoView.seekTo(mCurrentPosition);
                                mVideoView.start();
                            }

                        });

                        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                // Returning false leaves the VideoView to run its own error
                                // handling after the dialog is dismissed.
                                mProgressDialog.dismiss();
                                return false;
                            }
                        });

                        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // At the end of a video the final progress is posted and the
                                // activity closes instead of advancing to the next video.
                                mProgressDialog.dismiss();
                                postscormdata();
                                finish();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A malformed reply or a missing TempUrl key yields an empty string, which is still
            // handed to setVideoURI.
            private String parseVideoData(String response) {
                String tempUrl = "";
                try {
                    JSONObject videoObject = new JSONObject(response);
                    tempUrl = videoObject.getString("TempUrl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return tempUrl;
            }
        };

        // Called with the progress post's reply; on "error" the unsent progress values and object
        // id are kept on the application object.
        mCallbackPostScorm = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String response, int status) {
                if (response.equals("error")) {
                    mApplication.setCompleted(mProgressCompleted);
                    mApplication.setObjectId(mPostedObjectId);
                    mApplication.setCompleted(mCompleted);
                }
            }
        };

        // Handles retry()'s video list reply: only a non-error response with status 200 is parsed,
        // and playback starts only if at least one video was read.
        mCallback = new ApiResultCallback() {
            public void getResult_Callback(String response, int status) {
                if (!response.equals("error")) {
                    if (status == 200) {
                        try {
                            // Entries are appended to the list retry() just emptied, so the list
                            // holds only this reply's videos.
                            fetchChaptersFromjson(response);
                            if (mListAvailableVideos.size() > 0) {

                                // The next button is disabled here as well because onCreate's
                                // button checks ran while the list was still empty.
                                if (mListIndexVideo == (mListAvailableVideos.size() - 1)) {
                                    mTextNextSlide.setTextColor(Color.parseColor("#b3b3b3"));
                                    mLayoutNextSlide.setEnabled(false);
                                }
                                mVideoId = mListAvailableVideos.get(mListIndexVideo).getVideoId();
                                mVideoResolution = mListAvailableVideos.get(mListIndexVideo).getVideoResolution();
                                mTextVideoTitle.setText(mListAvailableVideos.get(mListIndexVideo).getVideo_title());
                                mTextNumVideo.setText((mListIndexVideo + 1) + " " + getResources().getString(R.string.text_of) + " " + mListAvailableVideos.size());
                                callMediaPlayer();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        // Both callbacks above are assigned before this point because the branches below can
        // immediately start playback or a list request that reports to them.
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ShowDisplayinLandscape();
        }

        // On recreation a saved URL and position are replayed directly, without asking the
        // server again or showing the caption prompt. Without a saved URL the normal start runs.
        if (savedInstanceState != null) {
            mChapterId = savedInstanceState.getInt("ChapterId");
            mListIndexVideo = savedInstanceState.getInt("List_Index_Video");
            mListIndex = savedInstanceState.getInt("List_Index");
            mVideoId = savedInstanceState.getInt("VideoId");
            ChapterName = savedInstanceState.getString("ChapterName");
            mVideoResolution = savedInstanceState.getString("VideoResolution");
            mListAvailableVideos = (ArrayList<PojoAvailableVideos>) savedInstanceState.getSerializable("list_availablevideos");
            String savedUrl = savedInstanceState.getString("videourl");
            // With a saved URL the stream resumes at the saved position; otherwise a non-empty
            // saved list replays through the caption prompt, and an empty one is reloaded from the
            // server.
            if (savedUrl != null) {
                videourl = savedUrl;
                mVideoView.setVideoURI(Uri.parse(savedUrl));
                mVideoView.seekTo(savedInstanceState.getInt("current_position"));
                mVideoView.start();
            } else if (mListAvailableVideos.size() > 0) {
                callMediaPlayer();
            } else {
                retry();
            }
        } else {
            // mIntent is only assigned on a fresh start; after recreation it stays null and
            // onBackPressed returns that null as the result data.
            mIntent = getIntent();
            mListIndex = mIntent.getIntExtra("List_Index", 0);
            mListIndexVideo = mIntent.getIntExtra("List_Index_Video", 0);
            ChapterName = mIntent.getStringExtra("ChapterName");
            mChapterId = mIntent.getIntExtra("ChapterId", 0);

            mListAvailableVideos = (ArrayList<PojoAvailableVideos>) mIntent.getSerializableExtra("List_Videos");
            // Without a list in the intent, retry() fetches one and its callback starts playback.
            if (mListAvailableVideos != null) {
                mTextVideoTitle.setText(mListAvailableVideos.get(mListIndexVideo).getVideo_title());
                mTextNumVideo.setText((mListIndexVideo + 1) + " " + getResources().getString(R.string.text_of) + " " + mListAvailableVideos.size());
                mVideoId = mListAvailableVideos.get(mListIndexVideo).getVideoId();
                mVideoResolution = mListAvailableVideos.get(mListIndexVideo).getVideoResolution();
                callMediaPlayer();
            } else {
                retry();
            }
        }

        // Button state for the starting index: previous is disabled at the first video, next at
        // the last, and the playlist entry when the list holds one video.
        if (mListIndexVideo == 0) {
            mTextPrevSlide.setTextColor(Color.parseColor("#b3b3b3"));
            mLayoutPrevSlide.setEnabled(false);
        }

        if (mListIndexVideo == mListAvailableVideos.size() - 1) {
            mTextNextSlide.setTextColor(Color.parseColor("#b3b3b3"));
            mLayoutNextSlide.setEnabled(false);
        }

        if (mListAvailableVideos.size() == 1) {
            mListSlides.setEnabled(false);
            mTextSlides.setTextColor(Color.parseColor("#b3b3b3"));
        }
        mTextNextSlide.setText(getResources().getString(R.string.text_nextvideo));
        mTextPrevSlide.setText(getResources().getString(R.string.text_prevvideo));
        mTextSlides.setText(getResources().getString(R.string.title_playlistpage));
        // The chapter heading shows the 1-based chapter position, e.g. index 2 and name "Basics"
        // shows "3. Basics".
        mTextChapterTitle.setText((mListIndex + 1) + ". " + ChapterName);

        // Request code 1 brings the chosen index back through onActivityResult, which switches
        // videos only if it differs from the current one.
        mListSlides.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent a = new Intent(ActivityVideoPlayerSubtitles.this, ActivityAvailableVideos.class);
                a.putExtra("List_AvailableVideos", mListAvailableVideos);
                a.putExtra("Video_Index", mListIndexVideo);
                a.putExtra("List_Index", mListIndex);
                a.putExtra("ChapterName", ChapterName);
                startActivityForResult(a, 1);
                overridePendingTransition(R.anim.slider1, R.anim.slider2);
            }
        });

        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mIconChapters.setVisibility(View.GONE);
        mIconHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Provider type 4 returns to HomePage, clearing activities above it; every other
                // type starts ActivityClp in a fresh task, dropping the existing back stack.
                if (mProviderType == 4) {
                    Intent a = new Intent(ActivityVideoPlayerSubtitles.this, HomePage.class);
                    a.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    a.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(a);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                } else {
                    Intent a = new Intent(ActivityVideoPlayerSubtitles.this, ActivityClp.class);
                    a.putExtra("FromScreen", "HomePage");
                    a.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(a);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
            }
        });

        mLayoutNextSlide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Progress for the video being left is posted before the index moves, because
                // postscormdata reads the current index and position.
                postscormdata();
                // Leaving the first video re-enables the previous button.
                if (mListIndexVideo == 0) {
                    mTextPrevSlide.setTextColor(Color.parseColor("#0055af"));
                    mLayoutPrevSlide.setEnabled(true);
                }

                // At the last video nothing advances, although the progress post above has already
                // been sent.
                if (mListIndexVideo < mListAvailableVideos.size() - 1) {
                    mListIndexVideo++;
                    mVideoId = mListAvailableVideos.get(mListIndexVideo).getVideoId();
                    mVideoResolution = mListAvailableVideos.get(mListIndexVideo).getVideoResolution();

                    if (mListIndexVideo == mListAvailableVideos.size() - 1) {
                        mTextNextSlide.setTextColor(Color.parseColor("#b3b3b3"));
                        mLayoutNextSlide.setEnabled(false);
                    }
                    // Playback is stopped before the next URL is requested so the old stream does
                    // not keep playing while the new one loads.
                    if (mVideoView.isPlaying()) {
                        mVideoView.stopPlayback();
                    }
                    playmedia();

                }
            }
        });

        mLayoutPrevSlide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                postscormdata();
                // The previous handler also writes the just-computed percentage into the current
                // list entry, so returning to this video resumes from that point.
                mListAvailableVideos.get(mListIndexVideo).setProgressed(mProgressCompleted);

                // Leaving the last video re-enables the next button before the index decreases.
                if (mListIndexVideo == mListAvailableVideos.size() - 1) {
                    mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
                    mLayoutNextSlide.setEnabled(true);
                }
                if (mListIndexVideo >= 1) {
                    mListIndexVideo--;
                    mVideoId = mListAvailableVideos.get(mListIndexVideo).getVideoId();
                    mVideoResolution = mListAvailableVideos.get(mListIndexVideo).getVideoResolution();

                    if (mListIndexVideo == 0) {
                        mTextPrevSlide.setTextColor(Color.parseColor("#b3b3b3"));
                        mLayoutPrevSlide.setEnabled(false);
                    }
                    if (mVideoView.isPlaying()) {
                        mVideoView.stopPlayback();
                    }
                    playmedia();
                }
            }
        });

    }

    /**
     * On KitKat and later, when system captions are turned off, the user is first asked whether to
     * open caption settings; every dialog path ends in playmedia.
     */
    private void callMediaPlayer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean enabled = ((CaptioningManager) getSystemService(CAPTIONING_SERVICE)).isEnabled();
            if (!enabled == true) {
                showDialog_forCaption("");
            } else {
                playmedia();
            }
        } else {
            playmedia();
        }
    }

    /**
     * Each call creates and shows a new progress dialog, which the URL callback's prepared or
     * error listener dismisses.
     */
    public void playmedia() {
        mProgressDialog = new ProgressDialog(ActivityVideoPlayerSubtitles.this);
        mProgressDialog.show();
        String mVideoResolutionNew = "";
        // The resolution parameter is "360" when the current list entry has any resolution value
        // other than "null" or empty, and an empty string otherwise; the entry's own value is
        // never sent.
        if (!mListAvailableVideos.get(mListIndexVideo).getVideoResolution().equals("null") && !mListAvailableVideos.get(mListIndexVideo).getVideoResolution().equals("")) {
            mVideoResolutionNew = "360";
        }
        //get video url.
        VolleyUtils.GET_METHOD(ActivityVideoPlayerSubtitles.this, mCallbackGetVideoUrl, getResources().getString(R.string.App_Server) + getResources().getString(R.string.Video_Url) + "custId=" + mUserId + "&courseId=" + mCourseId + "&chapterId=" + mChapterId + "&videoId=" + mVideoId + "&videoResolution=" + mVideoResolutionNew);

    }

    //Screen Orientation
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        // Only landscape and portrait are handled; any other orientation value leaves the layout
        // as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ShowDisplayinLandscape();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ShowDisplayinPortrait();
        }

    }

    /**
     * Portrait uses a 16:9 box from the screen width and shows the header, footer, title and
     * course detail views again.
     */
    private void ShowDisplayinPortrait() {
        int vidwidth = getWidth();
        int vidheight = vidwidth * 9 / 16;

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                vidwidth, vidheight);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mVideoView.setLayoutParams(lp);
        mVideoView.invalidate();
        mLayoutFooter.setVisibility(View.VISIBLE);
        mTextVideoTitle.setVisibility(View.VISIBLE);
        mHeaderLayout.setVisibility(View.VISIBLE);
        mLayoutCourseDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Landscape gives the video the full display size and hides the surrounding header, footer,
     * title and course views.
     */
    private void ShowDisplayinLandscape() {
        int vidwidth = getWidth(); // for screenSize
        int vidheight = getHeight(); // for screenSize
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                vidwidth, vidheight);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mVideoView.setLayoutParams(lp);
        mVideoView.invalidate();
        mLayoutFooter.setVisibility(View.GONE);
        mTextVideoTitle.setVisibility(View.GONE);
        mHeaderLayout.setVisibility(View.GONE);
        mLayoutCourseDetail.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        try {
            // Request code 4 is the return from caption settings started by the caption dialog,
            // and playback starts regardless of what the user changed.
            if (requestCode == 4) {
                playmedia();
            } else if (mIntent != null && mIntent.getIntExtra("List_Index_Video", 0) != mListIndexVideo) {

                // A different playlist selection resets both navigation buttons from scratch,
                // since the new index can be anywhere in the list.
                mListIndexVideo = mIntent.getIntExtra("List_Index_Video", 0);
                if (mListIndexVideo == (mListAvailableVideos.size() - 1)) {
                    mTextNextSlide.setTextColor(Color.parseColor("#b3b3b3"));
                    mLayoutNextSlide.setEnabled(false);
                } else {
                    mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
                    mLayoutNextSlide.setEnabled(true);
                }
                if (mListIndexVideo == 0) {
                    mTextPrevSlide.setTextColor(Color.parseColor("#b3b3b3"));
                    mLayoutPrevSlide.setEnabled(false);
                } else {
                    mTextPrevSlide.setTextColor(Color.parseColor("#0055af"));
                    mLayoutPrevSlide.setEnabled(true);
                }
                mTextVideoTitle.setText(mListAvailableVideos.get(mListIndexVideo).getVideo_title());
                mVideoId = mListAvailableVideos.get(mListIndexVideo).getVideoId();
                // Unlike the next and previous handlers, no progress is posted for the video being
                // left here.
                if (mVideoView.isPlaying()) {
                    mVideoView.stopPlayback();
                }
                playmedia();
            }
        } catch (Exception e) {

        }
        // Any exception above is swallowed so the superclass call still runs.
        super.onActivityResult(requestCode, resultCode, mIntent);
    }

    @Override
    protected void onPause() {
        // The position is saved only while playing, so a paused video keeps the position recorded
        // earlier.
        if (mVideoView.isPlaying()) {
            mCurrentPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves everything onCreate's restore branch reads, including the resolved URL that lets
        // it skip the server request.
        outState.putInt("current_position", mCurrentPosition);
        outState.putSerializable("list_availablevideos", mListAvailableVideos);
        outState.putInt("List_Index", mListIndex);
        outState.putInt("List_Index_Video", mListIndexVideo);
        outState.putInt("VideoId", mVideoId);
        outState.putInt("ChapterId", mChapterId);
        outState.putString("VideoResolution", mVideoResolution);
        outState.putString("videourl", videourl);
        outState.putString("ChapterName", ChapterName);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        mVideoView.pause();
        super.onStop();
    }

    @Override
    protected void onResume() {
        // Restarts playback from the last recorded position each time the activity returns to the
        // foreground.
        mVideoView.seekTo(mCurrentPosition);
        mVideoView.start();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending progress post and dismisses the current progress dialog so neither
        // outlives the activity.
        if (mLongTaskPostScorm != null) {
            mLongTaskPostScorm.cancel(true);
        }
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    public void showDialog_forCaption(final String Url) {
        AlertDialog.Builder alert = new AlertDialog.Builder(ActivityVideoPlayerSubtitles.this);
        alert.setTitle(getResources().getString(R.string.alert_titlecaptionon));
        alert.setMessage(getResources().getString(R.string.alert_viewsubtitle));
        // Dismissing the dialog without a button still starts playback.
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                playmedia();
            }
        });
        alert.setPositiveButton(getResources().getString(R.string.text_settings), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                mDialog.dismiss();
                // Opens the system caption settings with request code 4, which onActivityResult
                // answers by starting playback.
                startActivityForResult(new Intent(Settings.ACTION_CAPTIONING_SETTINGS), 4);
            }
        });

        alert.setNegativeButton(getResources().getString(R.string.alert_button_cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mDialog.dismiss();
                playmedia();
            }
        });
        mDialog = alert.create();
        mDialog.show();
    }


    @Override
    public void onBackPressed() {

        // Progress is posted only when the list has entries, since postscormdata indexes into it.
        if (mListAvailableVideos.size() > 0) {
            postscormdata();
        }
        // Result code 1 is returned with the launching intent.
        setResult(1, mIntent);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        super.onBackPressed();
    }

    /**
     * Every field is required: a missing key or wrong type throws on that entry, and the catch
     * stops the loop, keeping only the entries read before it.
     */
    protected void fetchChaptersFromjson(String response) {
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                // JSONObject for each video
                JSONObject mJsonObject = array.getJSONObject(i);

                PojoAvailableVideos mPojo = new PojoAvailableVideos();
                String play_duration = mJsonObject.getString("VideoDuration");
                mPojo.setPlay_duration(play_duration);
                String video_title = mJsonObject.getString("VideoName");
                mPojo.setVideo_title(video_title);
                String VideoResolution = mJsonObject.getString("VideoResolution");
                mPojo.setVideoResolution(VideoResolution);
                int VideoId = mJsonObject.getInt("VideoID");
                mPojo.setVideoId(VideoId);
                int ObjectID = mJsonObject.getInt("ObjectID");
                mPojo.setObjectId(ObjectID);

                String mThumbnail = mJsonObject.getString("VideoThumbnails");
                mPojo.setImg_thumbnail(mThumbnail);
                int progressed = mJsonObject.getInt("Progressed");
                mPojo.setProgressed(progressed);
                int Completed = mJsonObject.getInt("Completed");
                mPojo.setCompleted(Completed);

                mListAvailableVideos.add(mPojo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Loads the chapter's video list from the server
    public void retry() {
        // The list is emptied before the request so fetchChaptersFromjson appends into a new list;
        // the request sends languageId=1.
        mListAvailableVideos = new ArrayList<PojoAvailableVideos>();
        VolleyUtils.GET_METHOD(ActivityVideoPlayerSubtitles.this, mCallback, getResources().getString(R.string.App_Server) + getResources().getString(R.string.video_list_url) + "custID=" + mUserId + "&courseId=" + mCourseId + "&languageId=1&chapterId=" + mChapterId);

    }

    //store status for Scorm
    protected void postscormdata() {
        // Reads the live position and duration, so it must run before the index changes or
        // playback stops.
        mCurrentPosition = mVideoView.getCurrentPosition();
        mDuration = mVideoView.getDuration();
        // A zero duration (stream not prepared) is replaced by 1 to avoid division by zero.
        if (mDuration == 0) {
            mDuration = 1;
        }
        // The product is cast before integer division, e.g. 59000 ms of 60000 gives 5900000/60000
        // = 98, so mCompleted becomes 100 while 98 is sent as Progressed.
        mProgressCompleted = (int) (mCurrentPosition * 100.0) / mDuration;
        if (mProgressCompleted >= 98) {
            mCompleted = 100;
        } else {
            mCompleted = mProgressCompleted;
        }
        // At 100% the resume point is reset to 0, matching onPrepared, while Completed stays 100.
        if (mProgressCompleted == 100) {
            mProgressCompleted = 0;
        }

        if (mLongTaskPostScorm != null) {
            mLongTaskPostScorm.cancel(true);
        }
        // The object id is kept so the error callback can record which video's post failed.
        mPostedObjectId = mListAvailableVideos.get(mListIndexVideo).getObjectId();
        try {
            final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

            // customerCourseId and UserId are read from preferences at post time, while course,
            // language and chapter come from fields.
            nameValuePairs.add(new BasicNameValuePair("CustomerCourseId", "" + mPref.getInt("customerCourseId", 0)));
            nameValuePairs.add(new BasicNameValuePair("CustId", "" + mPref.getInt("UserId", 0)));
            nameValuePairs.add(new BasicNameValuePair("CourseId", "" + mCourseId));
            nameValuePairs.add(new BasicNameValuePair("LanguageId", "" + mLanguageId));
            nameValuePairs.add(new BasicNameValuePair("ChapterId", "" + mChapterId));
            nameValuePairs.add(new BasicNameValuePair("ObjectTypeId", "1"));
            nameValuePairs.add(new BasicNameValuePair("ObjectId", "" + mListAvailableVideos.get(mListIndexVideo).getObjectId()));
            nameValuePairs.add(new BasicNameValuePair("Progressed", "" + mProgressCompleted));
            nameValuePairs.add(new BasicNameValuePair("Completed", "" + mCompleted));
            mLongTaskPostScorm = new LongRunningOperationPost2(this, mCallbackPostScorm, getResources().getString(R.string.App_Server) + getResources().getString(R.string.Scorm_postURLUpdateProgress), nameValuePairs, false);
            mLongTaskPostScorm.execute();
        } catch (Exception e) {
        }
    }

    /**
     * Opens an HTTP connection and returns its input stream unread; any IOException is logged and
     * null is returned, which the subtitle code passes on.
     */
    private InputStream getBitmapFromURL(String src) {
        try {
            Log.e("src", src);
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);

            InputStream inputStream = connection.getInputStream();

            return inputStream;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
            return null;
        }
    }

    /**
     * Current display width in pixels, so after rotation it returns the new orientation's width.
     */
    public int getWidth() {
        Display mDisplay = getWindowManager().getDefaultDisplay();


        Point mPoint = new Point();
        mDisplay.getSize(mPoint);
        return mPoint.x;
    }

    /**
     * Current display height in pixels, used only for the landscape layout.
     */
    public int getHeight() {
        Display mDisplay = getWindowManager().getDefaultDisplay();


        Point mPoint = new Point();
        mDisplay.getSize(mPoint);
        return mPoint.y;
    }

    /**
     * Reads the stream line by line and logs each line, always closing the reader in finally; the
     * connection argument is not used.
     */
    private void readStream(InputStream inputStream,HttpURLConnection urlConnection) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                Log.i("Output", line);
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * mCallback handles the video list reply and mCallbackPostScorm the progress post reply; both
     * are assigned in onCreate before any request is made.
     */
    private ApiResultCallback mCallback, mCallbackPostScorm;
    private LinearLayout mListSlides;
    private int mPostedObjectId;
    /**
     * Incremented on every video URL reply; a subtitle stream is attached only if its captured
     * number still equals this value.
     */
    private int mSubtitleRequest;

}
