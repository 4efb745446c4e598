/*
 * Plays a single video, whose URLs come from the launching intent, in a JW Player view, with at
 * most one caption track. onCreate builds a one-item playlist. If a subtitle URL is given, the
 * item goes to the player through setup with a styled caption config; otherwise it goes through
 * load. Each lifecycle callback calls super and then forwards to the player view. Turning to
 * landscape enters fullscreen, back leaves it, and fullscreen changes hide or show the action bar.
 */
package com.dravonia;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.configuration.CaptionsConfig;
import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own fullscreen listener, so the view's fullscreen events arrive in
 * onFullscreen below.
 */
public class ActivityVideoPlayer extends AppCompatActivity implements VideoPlayerEvents.OnFullscreenListener {

    private JWPlayerView mPlayerView;
    String videoURL;
    String thumbnailURL;
    String subtitleURL;
    String webinarLanguage;
    List<PlaylistItem> playlist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jw_video_player);

        videoURL = getIntent().getStringExtra("VideoURL");
        thumbnailURL = getIntent().getStringExtra("ThumbnailURL");
        subtitleURL = getIntent().getStringExtra("SubtitleURL");
        // Reads the "Login" preferences in mode 0; if the key is absent the language defaults to
        // "en".
        webinarLanguage= getSharedPreferences("Login", 0).getString("WebinarLanguage", "en");
        mPlayerView = (JWPlayerView) findViewById(R.id.jwplayer);
        playlist = new ArrayList<>();
        // The listener is registered before setup or load, so fullscreen changes from the first
        // playback onward reach onFullscreen.
        mPlayerView.addOnFullscreenListener(this);

        // Keep screen on while playing video
        new KeepScreenOnHandler(mPlayerView, getWindow());

        List<Caption> subtitles= new ArrayList<Caption>();
        // subtitleURL must be non-null; an empty string means no captions, and the item is then
        // loaded without a caption config. The language is the live class's, which joining it
        // stores in the "WebinarLanguage" preference.
        if(!subtitleURL.equals("")) {
            // Only "en" and "es" add a track, labelled in that language. Any other language leaves
            // subtitles empty, but the captions config below is still applied and the item is
            // still built with the empty track list.
            switch (webinarLanguage) {
                case "en":
                    subtitles.add(new Caption.Builder()
                            .file(subtitleURL)
                            .label("English")
                            .build());
                    break;
                case "es":
                    subtitles.add(new Caption.Builder()
                            .file(subtitleURL)
                            .label("Español")
                            .build());
                    break;
            }
            // Styles captions as black text on a white window and a white background.
            CaptionsConfig captionsConfig = new CaptionsConfig.Builder()
                    .fontFamily("roboto")
                    .fontSize(12)
                    .fontOpacity(100)
                    .color("#000000")
                    .edgeStyle("raised")
                    .windowColor("#FFFFFF")
                    .windowOpacity(50)
                    .backgroundColor("#FFFFFF")
                    .backgroundOpacity(100)
                    .build();

            PlaylistItem item = new PlaylistItem.Builder()
                    .file(videoURL)
                    .image(thumbnailURL)
                    .tracks(subtitles)
                    .build();

            playlist.add(item);
            // The captions config can only be passed through a PlayerConfig, so this branch calls
            // setup rather than load.
            PlayerConfig config = new PlayerConfig.Builder()
                    .playlist(playlist)
                    .captionsConfig(captionsConfig)
                    .build();
            mPlayerView.setup(config);
        }
        else{
            PlaylistItem item = new PlaylistItem.Builder()
                    .file(videoURL)
                    .image(thumbnailURL)
                    .build();

            playlist.add(item);

            // Load the playlist item into the player
            mPlayerView.load(playlist);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The order is the same in all five lifecycle methods: the activity's super call first,
        // then the matching player view call.
        mPlayerView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayerView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPlayerView.onStop();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        mPlayerView.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Set fullscreen when the device is rotated to landscape
        mPlayerView.setFullscreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true);

        // Any orientation other than landscape, including portrait, passes false and so leaves
        // fullscreen. This happens before the superclass handles the change.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Handle hardware back button in landscape mode (fullscreen).
     *
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The press is taken here only while fullscreen. Returning without calling super keeps
        // this press from also leaving the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mPlayerView.getFullscreen()) {
            mPlayerView.setFullscreen(false, true);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Show / hide action bar depending on fullscreen status.
     *
     */
    @Override
    public void onFullscreen(FullscreenEvent event) {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and then there is
        // nothing to toggle.
        if (actionBar != null) {
            if(event.getFullscreen()) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
    }


}
