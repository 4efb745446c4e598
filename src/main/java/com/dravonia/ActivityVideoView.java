/*
 * Plays the video at the "VideoURL" intent extra full screen in a VideoView with a
 * MediaController, showing a cancelable progress dialog while it loads and buffers. onCreate sets
 * up the window, shows the dialog, attaches the controller and sets the URI. Once prepared,
 * buffering info events show or hide the same dialog, playback seeks to position and starts, and
 * the size-change and error listeners dismiss the dialog.
 */
package com.dravonia;

import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityVideoView extends AppCompatActivity {

    String videoURL;
    private MediaController mediaController;
    private VideoView videoView;
    private int position = 0;
    ProgressDialog bufferingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hide the title bar and show full screen
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both window calls must come before setContentView below, since requestWindowFeature
        // fails once content is set.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_videoview);
        videoView = (VideoView) findViewById(R.id.videoView);
        // The final two arguments make it indeterminate and cancelable; this one instance is later
        // re-shown and dismissed by the buffering events.
        bufferingDialog = ProgressDialog.show(ActivityVideoView.this, "", "Loading... Please wait", true, true);

        videoURL = getIntent().getStringExtra("VideoURL");

        // Set the media controller
        if (mediaController == null) {
            mediaController = new MediaController(ActivityVideoView.this);
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);
        }

        // Load the video from the passed URL
        try {
            videoView.setVideoURI(Uri.parse(videoURL));
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        videoView.requestFocus();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Track buffering and play the video
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        switch (what) {
                            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                                bufferingDialog.show();
                                return true;
                            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                                bufferingDialog.dismiss();
                                return true;
                        }

                        return false;
                    }
                });

                // position starts at 0 and nothing in this class changes it, so playback seeks to
                // the start and begins; a non-zero position would seek without starting.
                videoView.seekTo(position);

                if (position == 0) {
                    videoView.start();
                }

                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int arg1, int arg2) {
                        // The controller is re-anchored once the video size is known, and the
                        // loading dialog is dismissed then as well.
                        mediaController.setAnchorView(videoView);
                        bufferingDialog.dismiss();
                    }
                });
            }
        });

        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false leaves VideoView's default error handling in place after the
                // dialog is dismissed.
                bufferingDialog.dismiss();
                return false;
            }
        });

    }

    @Override
    protected void onDestroy() {
        if (bufferingDialog != null) {
            bufferingDialog.dismiss();
        }
        super.onDestroy();
    }
}
