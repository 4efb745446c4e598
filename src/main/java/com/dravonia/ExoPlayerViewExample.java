/*
 * Plays one course video with a WebVTT caption track in a full-screen ExoPlayer and reports which
 * seconds of it were watched back to a server. On create it requests the chapter's video list and
 * takes the entry at the passed index. It turns that entry's stored watched segments into the
 * overallProgress boundary list and draws them on a custom seek bar, then requests a playback URL
 * whose response builds the player. When the player stops playing, the player listener may append
 * a segment from the last state-change position to the current one and post the whole segment
 * string. The post response replaces the boundary list and redraws the bar, with the shared
 * preferences key "mObjectDataValue" carrying the comma-separated segment string between these
 * steps.
 */
package com.dravonia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.util.ApiResultCallback;
import com.util.PojoAvailableVideos;
import com.util.PojoChaptersList;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExoPlayerViewExample extends AppCompatActivity {
    /**
     * Preferences file "Login" holds the user and course ids read on create, plus the segment
     * string and the "updatedadapter" flag written while playing.
     */
    private SharedPreferences mPref;
    PlayerView playerView;
    ProgressBar progressBar;
    SimpleExoPlayer simpleExoPlayer;
    private String videourl;
    private int mUserId;
    private int mCourseId;
    private int mProviderType;
    private int mcustomerCourseId;
    /**
     * Holds the index of the chosen entry in the JSON video list from the "List_Index_Video"
     * extra, while mListIndex keeps the "List_Index" extra only to pass it back to the list
     * screen.
     */
    private ArrayList<PojoAvailableVideos> mListAvailableVideos;
    private int mListIndex;
    private int mList_Index;
    private LongRunningOperationPost2 mLongTaskPostScorm;
    private ApiResultCallback mCallbackGetMyCourseVideosV2;
    private String mVideoId,mVideoVTTFileName;
    private Intent mIntent;
    private ApiResultCallback mCallbackGetMyCourseVideo;
    private int mChapterId;
    private int mProgressCompleted;
    private ApiResultCallback mCallbackPostScorm;
    private String mObjectData;
    private int mLanguageId;
    /**
     * Set by the back key or by the video ending; while true, a successful post response releases
     * the player and opens the video list, and a failed one just finishes.
     */
    private Boolean onBackPressed=false;
    private int mDuration;
    private int mCurrentPosition;
    VolleyUtils volleyUtils;
    /**
     * Per-segment widths in percent of the video for watched (green) and unwatched (red)
     * stretches, filled in the same order as progressItemList.
     */
    List<Double> green=new ArrayList<Double>();
    List<Double> red =new ArrayList<Double>();
    /**
     * Flat list of segment boundaries in seconds, read as start, end, start, end, with the video
     * length appended so the last stretch reaches the end, e.g. [0, 30, 50, 80, 100].
     */
    List<Double> overallProgress=new ArrayList<Double>();
    private int count;
    private String mObjectCount;
    private String mObjectId;
    private String mDownloaded;
    private int mCompleted;
    /**
     * Video length in whole seconds, from the "mm:ss" VideoDuration field.
     */
    Double mProgressDuration;
    /**
     * Percent of the bar per second of video, 100 divided by the length; for a 200 s video each
     * second is 0.5 percent.
     */
    Double mTotalDurationPercentage;
    /**
     * Comma-separated watched segments in seconds, the payload that follows the version and
     * download fields in ObjectData.
     */
    String mObjectDataValue="";
    private ArrayList<ProgressItem> progressItemList;
    private ProgressItem mProgressItem;
    /**
     * First field of every ObjectData string posted.
     */
    private int versionName = 1;
    private CoordinatorLayout mCoordinatorLayout;
    SharedPreferences.Editor editor;
    private int mListIndexVideo;
    ArrayList<PojoChaptersList> list_chapterlist;
    private String mFooter;
    private int mDownloaded1 = 0;
    /**
     * Content position in seconds at the most recent player state change, used as the start of the
     * next reported segment.
     */
    long startTime;
    /**
     * Current position in seconds when progress is reported, used as the end of the reported
     * segment.
     */
    long endTime;
    private  CustomProgressBar seekbar;
    int updatedadaptercheck;
    DefaultTimeBar defaultTimeBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_exoplayerview);
       playerView=(PlayerView)findViewById(R.id.player_view);
       progressBar=(ProgressBar)findViewById(R.id.progress_bar);
       defaultTimeBar=(DefaultTimeBar)findViewById(R.id.exo_progress);
       seekbar = (CustomProgressBar) findViewById(R.id.seekBar0);

       // Only the thumb's drawable is made invisible, so the bar shows the watched segments
       // without a draggable handle.
       seekbar.getThumb().mutate().setAlpha(0);
       mPref = getSharedPreferences("Login", 0);
       mIntent = getIntent();
       mCourseId = mPref.getInt("CourseId", 0);
       mUserId = mPref.getInt("UserId", 0);
       // The language defaults to 1 when none was stored, and the other ids default to 0.
       mLanguageId = mPref.getInt("Course_LanguageId", 1);
       mProviderType = mPref.getInt("ProviderType", 0);
       mcustomerCourseId = mPref.getInt("customerCourseId", 0);
       mChapterId = mIntent.getIntExtra("ChapterId", 0);
       // Index into the JSON array returned by the video list request.
       mList_Index = mIntent.getIntExtra("List_Index_Video", 0);
       mListIndex = mIntent.getIntExtra("List_Index", 0);
       list_chapterlist = (ArrayList<PojoChaptersList>) mIntent.getSerializableExtra("list_chapterlist");
       mFooter = mIntent.getStringExtra("Footer");
       volleyUtils = new VolleyUtils(ExoPlayerViewExample.this);
       // Hides the status bar so the player takes the whole screen.
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
       defaultTimeBar.addListener(new TimeBar.OnScrubListener() {
           @Override
           public void onScrubStart(TimeBar timeBar, long position) {


           }

           @Override
           public void onScrubMove(TimeBar timeBar, long position) {
           }

           @Override
           public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {

           }
       });
       // Handles the response to a progress post. The response's ObjectData becomes the new
       // boundary list and the seek bar is rebuilt from it.
       mCallbackPostScorm = new ApiResultCallback() {
           @Override
           public void getResult_Callback(String result, int status_code) {
               if (status_code == 200) {
                   try {
                       // The screen change is started before the response is parsed, so the bar is
                       // still rebuilt on this activity after finish() is called.
                       if (onBackPressed) {
                           stopPlayer();
                           Intent myIntent = new Intent(ExoPlayerViewExample.this, ActivityVideosList.class);
                           myIntent.putExtra("List_Index", mListIndex);
                           myIntent.putExtra("list_chapterlist", list_chapterlist);
                           myIntent.putExtra("List_Index_Video", mListIndexVideo);
                           myIntent.putExtra("Footer",mFooter);
                           startActivity(myIntent);
                           ExoPlayerViewExample.this.overridePendingTransition(R.anim.left_in, R.anim.left_out);
                           finish();

                       }

                       // The server echoes the stored ObjectData, which still starts with the
                       // version and download fields that SplitObjectData strips.
                       JSONObject object = new JSONObject(result);
                       mObjectData = object.getString("ObjectData");
                       SplitObjectData(mObjectData);

                       // Appends the video length unless the last boundary already equals it, so
                       // the final stretch, watched or not, runs to the end of the bar.
                       if (!overallProgress.get(overallProgress.size()-1).equals(mProgressDuration)) {
                           overallProgress.add(mProgressDuration);
                       }
                       // For a 100 s video this is 1.0, so each boundary difference in seconds is
                       // directly a percent.
                       mTotalDurationPercentage = 100 / mProgressDuration;
                       progressItemList = new ArrayList<>();
                       int i2 = 0;
                       int i3 = 0;
                         // Both lists are recreated so segments from the earlier drawing are not
                         // counted again.
                         green = new ArrayList<Double>();
                         red = new ArrayList<Double>();
                       // When the first boundary is 0, the stretches alternate watched, unwatched
                       // from the start. For [0, 30, 50, 80, 100], this gives green 30, red 20,
                       // green 30 and red 20.
                       if (overallProgress.get(0) == 0) {
                           for (int i = 0; i < overallProgress.size() - 1; i++) {
                               mProgressItem = new ProgressItem();
                               // Even i marks a start boundary, so the stretch from i to i+1 is a
                               // watched one.
                               if ((i == 0) || (i % 2 == 0)) {
                                   green.add((overallProgress.get(i + 1) - overallProgress.get(i)) * mTotalDurationPercentage);
                                   mProgressItem.progressItemPercentage = green.get(i2);
                                   mProgressItem.color = R.color.color_headerbackground;
                                   i2++;

                               } else {
                                   red.add((overallProgress.get(i + 1) - overallProgress.get(i)) * mTotalDurationPercentage);
                                   mProgressItem.progressItemPercentage = red.get(i3);
                                   mProgressItem.color = R.color.transparent;
                                   i3++;
                               }
                               progressItemList.add(mProgressItem);
                               // The bar is re-initialised with the growing list on each pass, so
                               // after the loop it holds every stretch in order.
                               seekbar.initData(progressItemList);
                               seekbar.invalidate();
                           }
                       } else {
                           // When the first boundary is above 0, an unwatched stretch from 0 to it
                           // comes first, then odd indices close watched stretches. For [20, 40,
                           // 100], this gives red 20, green 20 and red 60.
                           for (int i = 0; i < overallProgress.size(); i++) {
                               mProgressItem = new ProgressItem();
                               if ((i != 0) && (i % 2 != 0)) {
                                   green.add((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage);
                                   mProgressItem.progressItemPercentage = green.get(i2);
                                   mProgressItem.color = R.color.color_headerbackground;
                                   i2++;

                               } else {
                                   // The first stretch is measured from second 0, since there is
                                   // no earlier boundary.
                                   if (i == 0) {
                                       red.add(overallProgress.get(i) * mTotalDurationPercentage);

                                   } else {
                                       red.add((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage);
                                   }
                                   mProgressItem.progressItemPercentage = red.get(i3);
                                   mProgressItem.color = R.color.transparent;
                                   i3++;

                               }
                               progressItemList.add(mProgressItem);
                               seekbar.initData(progressItemList);
                               seekbar.invalidate();
                           }
                       }

                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
               } else if (onBackPressed) {
                   // A failed post while leaving closes the screen without opening the video list.
                   finish();
               }
           }
       };
       // Handles the playback URL response and builds a new player for it, merging the video with
       // its caption file.
       mCallbackGetMyCourseVideo = new ApiResultCallback() {
           @Override
           public void getResult_Callback(String result, int status_code) {
               // No player is built once the activity is finishing.
               if (status_code == 200 && !isFinishing()) {
                   try {
                       // parseVideoData returns an empty string when the body has no TempUrl or is
                       // not JSON.
                       videourl = parseVideoData(result);
                       // Each space becomes %20 so the URL parses. "my video.mp4" becomes
                       // "my%20video.mp4", and two spaces in a row give two %20, but split drops
                       // trailing empty pieces, so spaces at the very end are removed.
                       if (videourl.contains(" ")) {
                           String[] split = videourl.split(" ");
                           StringBuilder TempUrl = new StringBuilder();
                           for (int i = 0; i < split.length; i++) {
                               if (i == split.length - 1) {
                                   TempUrl.append(split[i]);
                               } else {
                                   TempUrl.append(split[i]);
                                   TempUrl.append("%20");
                               }
                           }
                           videourl = TempUrl.toString();
                       }
                       // The track selector adapts among the video tracks of the merged source.
                       LoadControl loadControl = new DefaultLoadControl();
                       BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                       ExoTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
                       DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
                       // The player is first created here, when the URL response arrives, and
                       // again on each retry after a playback error, which releases the failed one.
                       stopPlayer();
                       simpleExoPlayer = new SimpleExoPlayer.Builder(ExoPlayerViewExample.this).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
                       // The data source factory is shared by the video and caption requests,
                       // sending "exoplayer_video" as the user agent.
                       DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                       DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
                       // The video is read as one progressive file, with its container chosen by
                       // the default extractors.
                       ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(Uri.parse(videourl));

                       // Cue times in the VTT file are relative to the sample start. The subtitle
                       // duration is left unset. The selection flags are NO_VALUE (all set, so
                       // default and forced), which makes the player select the caption track.
                       Format textFormat = new Format.Builder().setSampleMimeType(MimeTypes.TEXT_VTT).setLanguage("en")
                               .setSelectionFlags(Format.NO_VALUE).setSubsampleOffsetUs(Format.OFFSET_SAMPLE_RELATIVE).build();

                       // The caption file is loaded as one sample whose format is given by
                       // textFormat, since a VTT file carries no container to detect it from.
                       SingleSampleMediaSource videoSubtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(mVideoVTTFileName), textFormat, C.TIME_UNSET);
                       // Merging plays the caption track alongside the video on one timeline.
                       MergingMediaSource mergedSource = new MergingMediaSource(mediaSource, videoSubtitleSource);
                       playerView.setPlayer(simpleExoPlayer);
                       playerView.setKeepScreenOn(true);
                       simpleExoPlayer.prepare(mergedSource);
                       // Playback starts as soon as the player is ready, without a tap.
                       simpleExoPlayer.setPlayWhenReady(true);
                       // Resuming reads overallProgress.get(1), so the list must hold at least two
                       // boundaries, which the list callback ensures by adding a start and an end
                       // per segment. With [0, 30, 50, 100], playback seeks to 30 s, i.e. 30000
                       // ms.
                       if(overallProgress.size()>0) {
                           // Resume after the first watched segment unless it already covers the whole video
                           if (!overallProgress.get(1).equals(mProgressDuration) && overallProgress.get(0) == 0) {
                               simpleExoPlayer.seekTo(overallProgress.get(1).intValue() * 1000);
                           }
                       }
                       else{
                           // With no stored segments, the bar gets one empty transparent stretch
                           // so it draws nothing watched.
                           progressItemList = new ArrayList<>();
                           mProgressItem = new ProgressItem();
                           mProgressItem.progressItemPercentage = 0;
                           mProgressItem.color = R.color.transparent;
                           progressItemList.add(mProgressItem);
                           seekbar.initData(progressItemList);
                           seekbar.invalidate();
                       }
                       // Every state change may report progress and then resets startTime, so
                       // consecutive reports cover adjacent stretches of the video.
                       simpleExoPlayer.addListener(new Player.EventListener() {
                           @Override
                           public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                           }

                           @Override
                           public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                           }

                           @Override
                           public void onLoadingChanged(boolean isLoading) {


                           }
                           @Override
                           public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                               // Any change that leaves the player not both ready and set to play,
                               // such as a pause or buffering, reports the stretch watched since
                               // the last change.
                               if (!(isPlaying())) {

                                           CallUpdateProgress();
                               }
                               // The spinner follows buffering and is hidden once frames can play.
                               if (playbackState == Player.STATE_BUFFERING) {
                                   progressBar.setVisibility(View.VISIBLE);
                               } else if (playbackState == Player.STATE_READY) {
                                   progressBar.setVisibility(View.GONE);
                               }
                               else if(playbackState == Player.STATE_ENDED){
                                   // Marking the end as a leave makes the post response open the
                                   // video list, and the second report goes through even when the
                                   // buffered and current seconds match.
                                   onBackPressed=true;
                                   CallUpdateProgress();
                               }
                               // Taken after the report so the next segment starts where the
                               // reported one ended.
                               startTime = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getContentPosition());

                           }

                           @Override
                           public void onPlayerError(ExoPlaybackException error) {
                               // A playback error asks for the URL again. The response then
                               // releases this player and builds a fresh one.
                               VolleyUtils.GET_METHOD(ExoPlayerViewExample.this, mCallbackGetMyCourseVideo, getResources().getString(R.string.App_Server)
                                       + getResources().getString(R.string.Video_Url) + "custId="+ mUserId+"&courseId="+ mCourseId+"&chapterId="+mChapterId +"&videoId=" + mVideoId +"&videoResolution=360" );

                           }

                           @Override
                           public void onPositionDiscontinuity(int reason) {

                           }

                           @Override
                           public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                           }

                           @Override
                           public void onRepeatModeChanged(int repeatMode) {

                           }

                           @Override
                           public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                           }

                           @Override
                           public void onSeekProcessed() {

                           }
                       });
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
               } else {
                   // A failed URL request (body "error") is shown on the player view rather than sent again.
                   if (result.equals("error")) {
                       progressBar.setVisibility(View.GONE);
                       playerView.setCustomErrorMessage(getResources().getString(R.string.alert_error));
                   }
               }
           }
       };
       // Handles the chapter's video list and takes the entry at mList_Index. It reads the video's
       // ids, caption file and duration, and draws its stored segments, then requests the playback
       // URL.
       mCallbackGetMyCourseVideosV2 = new ApiResultCallback() {
           @Override
           public void getResult_Callback(String result, int status_code) {
               // Any other status shows the error message on the player view, and no URL request
               // is made.
               if (status_code == 200) {

                   try {

                       JSONArray mJSONArrayItems = new JSONArray(result);
                       // An index past the end throws JSONException, which is caught and printed;
                       // the URL request below still runs with whatever mVideoId holds.
                       JSONObject mJSONObjectItem = mJSONArrayItems.getJSONObject(mList_Index);
                       mVideoId = mJSONObjectItem.getString("VideoID");
                       mVideoVTTFileName=mJSONObjectItem.getString("VTTFileName");
                       // Names without the host marker checked here are prefixed with the subtitle
                       // base URL, and full URLs are used as they are.
                       if(!mVideoVTTFileName.contains("rackcdn")){

                           mVideoVTTFileName= getResources().getString(R.string.Subtitlefile_Url)+mVideoVTTFileName;
                       }
                       mObjectCount = mJSONObjectItem.getString("ObjectCount");
                       mObjectId = mJSONObjectItem.getString("ObjectID");
                       mDownloaded = mJSONObjectItem.getString("Downloaded");
                       mObjectData = mJSONObjectItem.getString("ObjectData");
                       // Only the first two parts are used, as minutes and seconds. "12:30" gives
                       // 12 * 60 + 30 = 750.0 seconds.
                       String[] timer = mJSONObjectItem.getString("VideoDuration").split(":");
                       mProgressDuration = ((Double.valueOf(timer[0]) * 60) + (Integer.parseInt(timer[1])) * 1.0);
                       // The time bar is given the whole-second count as its duration.
                       defaultTimeBar.setDuration(mProgressDuration.longValue());
                       // ObjectData is compared with the text "null", as the server sends it as a
                       // string; otherwise it holds a JSON array of {start, end} objects.
                       if (!mObjectData.equals("null")) {
                           JSONArray mJSONArrayItems2 = new JSONArray(mObjectData);

                           if (mJSONArrayItems2.length() > 0) {

                               // Each stored segment adds its start and its end to both the
                               // boundary list and the segment string. An end at or past the video
                               // length is clamped to it, so {0, 760} in a 750 s video gives
                               // "0,750,".
                               for (int i1 = 0; i1 < mJSONArrayItems2.length(); i1++) {
                                   JSONObject mJSONObjectItem2 = mJSONArrayItems2.getJSONObject(i1);
                                   overallProgress.add(Double.valueOf(mJSONObjectItem2.getString("start")));
                                   mObjectDataValue = mObjectDataValue + mJSONObjectItem2.getString("start") + ",";
                                   if (Integer.parseInt(mJSONObjectItem2.getString("end")) >= (mProgressDuration).intValue()) {
                                       overallProgress.add(mProgressDuration);
                                       mObjectDataValue = mObjectDataValue + (mProgressDuration).intValue() + ",";

                                   } else {
                                       overallProgress.add(Double.valueOf(mJSONObjectItem2.getString("end")));
                                       mObjectDataValue = mObjectDataValue + mJSONObjectItem2.getString("end") + ",";
                                   }
                               }

                               // The string is saved with its trailing comma so CallUpdateProgress
                               // can append the next segment directly.
                               editor = mPref.edit();
                               editor.putString("mObjectDataValue", mObjectDataValue);
                               editor.apply();

                               // The same closing step as in the post callback, so the last
                               // stretch reaches the video length.
                               if (!overallProgress.get(overallProgress.size() - 1).equals(mProgressDuration)) {
                                   overallProgress.add(mProgressDuration);
                               }
                               mTotalDurationPercentage = 100 / mProgressDuration;
                               progressItemList = new ArrayList<>();
                               int i2 = 0;
                               int i3 = 0;
                               // The same watched-first and unwatched-first layouts as in the post
                               // callback. The counters are paired the other way round in the
                               // second branch, but each still walks its own list in step.
                               if (overallProgress.get(0) == 0) {
                                   for (int i = 0; i < overallProgress.size() - 1; i++) {
                                       mProgressItem = new ProgressItem();
                                       if ((i == 0) || (i % 2 == 0)) {
                                           green.add((overallProgress.get(i + 1) - overallProgress.get(i)) * mTotalDurationPercentage);
                                           mProgressItem.progressItemPercentage = green.get(i2);
                                           mProgressItem.color = R.color.color_headerbackground;
                                           i2++;

                                       } else {
                                           red.add((overallProgress.get(i + 1) - overallProgress.get(i)) * mTotalDurationPercentage);
                                           mProgressItem.progressItemPercentage = red.get(i3);
                                           mProgressItem.color = R.color.transparent;
                                           i3++;
                                       }
                                       progressItemList.add(mProgressItem);
                                       seekbar.initData(progressItemList);
                                       seekbar.invalidate();
                                   }
                               } else {
                                   for (int i = 0; i < overallProgress.size(); i++) {
                                       mProgressItem = new ProgressItem();
                                       if ((i != 0) && (i % 2 != 0)) {
                                           green.add((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage);
                                           mProgressItem.progressItemPercentage = green.get(i3);
                                           mProgressItem.color = R.color.color_headerbackground;
                                           i3++;

                                       } else {
                                           if (i == 0) {
                                               red.add(overallProgress.get(i) * mTotalDurationPercentage);

                                           } else {
                                               red.add((overallProgress.get(i) - overallProgress.get(i - 1)) * mTotalDurationPercentage);
                                           }
                                           mProgressItem.progressItemPercentage = red.get(i2);

                                           mProgressItem.color = R.color.transparent;
                                           i2++;
                                       }
                                       progressItemList.add(mProgressItem);
                                       seekbar.initData(progressItemList);
                                       seekbar.invalidate();
                                   }
                               }
                           } else
                           {
                               // With no stored segments the bar is hidden and the stored string
                               // is cleared, written with commit so the value is saved before
                               // continuing.
                               seekbar.setVisibility(View.GONE);
                               editor = mPref.edit();
                               editor.putString("mObjectDataValue", "");
                               editor.commit();
                           }
                       }
                       else
                       {
                           // The text "null" is treated like an empty list.
                           seekbar.setVisibility(View.GONE);
                           editor = mPref.edit();
                           editor.putString("mObjectDataValue", "");
                           editor.commit();
                       }
                   } catch (JSONException e) {
                       e.printStackTrace();
                   }
                   // Runs even after a parse failure, so the video still loads without drawn
                   // progress.
                   VolleyUtils.GET_METHOD(ExoPlayerViewExample.this, mCallbackGetMyCourseVideo, getResources().getString(R.string.App_Server)
                           + getResources().getString(R.string.Video_Url) + "custId="+ mUserId+"&courseId="+ mCourseId+"&chapterId="+mChapterId +"&videoId=" + mVideoId +"&videoResolution=360" );
               } else {
                   progressBar.setVisibility(View.GONE);
                   playerView.setCustomErrorMessage(getResources().getString(R.string.alert_error));
               }
           }
       };
       // Starts the whole flow, with the list response leading to the URL request and that to the
       // player.
       VolleyUtils.GET_METHOD(ExoPlayerViewExample.this, mCallbackGetMyCourseVideosV2, getResources().getString(R.string.App_Server)
               + getResources().getString(R.string.video_list_urlV2)+"customerCourseId="+ mcustomerCourseId +"&custID=" + mUserId+"&courseId="+ mCourseId+"&languageId="+ mLanguageId +"&chapterId=" + mChapterId );
    }
    /**
     * Needs a built player. Ready but paused counts as not playing, as does buffering while set to
     * play.
     */
    public boolean isPlaying() {
      return simpleExoPlayer.getPlaybackState() == Player.STATE_READY && simpleExoPlayer.getPlayWhenReady();
    }
    /**
     * Replaces overallProgress with the numbers in a posted ObjectData string. "1,0,0,30,60,90"
     * keeps "0,30,60,90" and gives [0, 30, 60, 90].
     */
    private void SplitObjectData(String mObjectData) {
        // Skip the leading version and download fields
        String substring = mObjectData.substring(4);
        // Trailing empty pieces are dropped by split, so a trailing comma adds no entry.
        String[] split = substring.split(",");
        overallProgress = new ArrayList<>();
        for (String str : split) {
            overallProgress.add(Double.valueOf(str));
        }
        // The stored copy gets a trailing comma so the next report can append "start,end" to it.
        String str1 = substring + ",";
        editor = mPref.edit();
        editor.putString("mObjectDataValue", str1);
        editor.apply();
    }
    /**
     * Returns the TempUrl field of the response, or an empty string if it cannot be read.
     */
    private String parseVideoData(String result) {
        String TempUrl="";
        try {
            JSONObject e = new JSONObject(result);
            TempUrl= e.getString("TempUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return TempUrl;
    }

    public void onConfigurationChanged(Configuration paramConfiguration)
    {
        super.onConfigurationChanged(paramConfiguration);
    }
    protected void onResume() {
        super.onResume();
    }
    /**
     * Coming back to the screen leaves the video paused until the user resumes it.
     */
    protected void onRestart() {
        super.onRestart();
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
            simpleExoPlayer.getPlaybackState();
        }
    }
    /**
     * Setting play-when-ready to false fires onPlayerStateChanged, which reports the stretch
     * watched up to the pause.
     */
    protected void onPause() {
        super.onPause();
        if (simpleExoPlayer != null) {
            simpleExoPlayer.setPlayWhenReady(false);
            simpleExoPlayer.getPlaybackState();
        }
    }
    /**
     * Releases the player when the activity is destroyed.
     */
    protected void onDestroy() {
        super.onDestroy();
        stopPlayer();
    }

    /**
     * Detaches the view before releasing the player so it no longer draws from it. The field keeps
     * the released instance until the next URL response replaces it.
     */
    private void stopPlayer() {
        if (simpleExoPlayer != null) {
            playerView.setPlayer(null);
            simpleExoPlayer.release();
        }
    }
    /**
     * The back key is consumed only when a post is sent; the activity then leaves from the post
     * callback. Otherwise the default back handling closes it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and only once a player exists; before that, back closes
        // the screen normally.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!(simpleExoPlayer == null)) {
                onBackPressed = true;
                // updateProgress is the only place that assigns mLongTaskPostScorm, so a changed
                // reference after the call shows that a post was sent.
                LongRunningOperationPost2 lastPost = mLongTaskPostScorm;
                CallUpdateProgress();
                if (mLongTaskPostScorm != lastPost) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Reports the stretch from startTime to the current position when it adds anything. It appends
     * the stretch to the stored segment string and posts it.
     */
    private void CallUpdateProgress() {

                // Raises the "updatedadapter" flag in preferences each time progress is checked,
                // whether or not a post follows.
                editor = mPref.edit();
                editor.putInt("updatedadapter", 1);
                editor.apply();
                long player = simpleExoPlayer.getContentPosition() / 1000;
                long buffer = simpleExoPlayer.getBufferedPosition() / 1000;
                int scrubberPosition = defaultTimeBar.getVerticalScrollbarPosition();
                // Whole seconds, truncated, so 59.9 s counts as 59.
                endTime = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getCurrentPosition());
                // The appended stretch is not written back here; the stored string is only
                // replaced when a post response passes through SplitObjectData or the list
                // response is parsed.
                mObjectDataValue = mPref.getString("mObjectDataValue", "");

                // A segment from startTime to the current second is appended only when it ends
                // after second 0. The stored string already ends with a comma, so "0,35," plus 60
                // and 90 gives "0,35,60,90". When the buffered and current seconds are equal (as at
                // the end of the video), a post is sent only if the screen is being left.
                if (buffer != endTime) {
                    if (!(endTime == 0)) {
                        if (!(mObjectDataValue.equals(""))) {
                            mObjectDataValue = mObjectDataValue + startTime + ","+endTime;

                        } else {
                            mObjectDataValue =  startTime + "," + endTime;

                        }
                        updateProgress();

                    }
                }
                else{
                    if (onBackPressed) {
                        mObjectDataValue = mObjectDataValue + startTime + "," + endTime;
                        updateProgress();
                    }
                }
    }
    /**
     * Sends the full segment string for this video with the ids, and its response is handled by
     * mCallbackPostScorm.
     */
    protected void updateProgress() {
        // Any earlier post is asked to cancel before a new one starts, and its result handling is
        // then left to that task.
        if (mLongTaskPostScorm != null) {
            mLongTaskPostScorm.cancel(true);

        }
        try {
            List<NameValuePair> JSONParms = new ArrayList<>(2);
            // The customer course id and user id are read again from preferences, while the other
            // ids come from the fields set on create and from the list response.
            JSONParms.add(new BasicNameValuePair("CustomerCourseId", mPref.getInt("customerCourseId", 0) + ""));
            JSONParms.add(new BasicNameValuePair("CustId", mPref.getInt("UserId", 0) + ""));
            JSONParms.add(new BasicNameValuePair("CourseId", mCourseId + ""));
            JSONParms.add(new BasicNameValuePair("LanguageId", mLanguageId + ""));
            JSONParms.add(new BasicNameValuePair("ChapterId", mChapterId + ""));
            JSONParms.add(new BasicNameValuePair("ObjectTypeId", 1 + ""));
            JSONParms.add(new BasicNameValuePair("ObjectId", mObjectId + ""));
            JSONParms.add(new BasicNameValuePair("Completed", mCompleted + ""));
            JSONParms.add(new BasicNameValuePair("ObjectCount", mObjectCount + ""));
            // With version 1, Downloaded "0" and segments "0,30,30,60", this sends
            // "1,0,0,30,30,60", and SplitObjectData later drops the leading "1,0,".
            JSONParms.add(new BasicNameValuePair("ObjectData", versionName + "," + mDownloaded + "," + mObjectDataValue));
            // The new task replaces the reference kept in mLongTaskPostScorm, which onKeyDown
            // compares to see whether a post was sent.
            mLongTaskPostScorm = new LongRunningOperationPost2(ExoPlayerViewExample.this, mCallbackPostScorm, getResources().getString(R.string.App_Server) + getResources().getString(R.string.PostURL_UpdateProgressData), JSONParms, false);
            mLongTaskPostScorm.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
