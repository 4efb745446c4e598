/*
 * Ties the window's keep-screen-on flag to player events; the constructor subscribes this handler
 * to the player and then matches the flag to the player's current state.
 */
package com.dravonia;

import android.view.Window;
import android.view.WindowManager;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

/**
 * Keeps the window's screen on while the player plays: set on play, cleared on pause and on
 * completion.
 */
public class KeepScreenOnHandler implements VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPauseListener, VideoPlayerEvents.OnCompleteListener {

    private final Window mWindow;

    public KeepScreenOnHandler(JWPlayerView playerView, Window window) {
        mWindow = window;
        playerView.addOnPlayListener(this);
        playerView.addOnPauseListener(this);
        playerView.addOnCompleteListener(this);
        // A player that is already playing sends no play event for this handler, so the flag is
        // set here at once.
        if (playerView.getState() == PlayerState.PLAYING) {
            onPlay();
        }
    }

    @Override
    public void onPlay() {
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onPause() {
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onComplete() {
        // Completion clears the flag exactly as a pause does.
        onPause();
    }
}
