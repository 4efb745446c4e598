/*
 * Stand-in for JW Player's JWPlayerView (JW Player Android SDK, not served): a black view that
 * decodes nothing. It keeps the loaded playlist, the position in seconds (moved by seek and,
 * while playing, by one every second), the play state and the fullscreen flag, and fires the
 * play, pause, time and fullscreen events to its listeners. A tap plays or pauses, as the
 * player's own controls would. The media length is unknown to it, so it never reports completion.
 */
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JWPlayerView extends FrameLayout {

    private final List<Object> mListeners = new ArrayList<>();
    private List<PlaylistItem> mPlaylist = new ArrayList<>();
    private PlayerState mState = PlayerState.IDLE;
    private double mPosition;
    private boolean mFullscreen;

    /**
     * The position just grows by one each second while playing and has no end, so complete
     * listeners are never called; the real player takes the time from the media and fires complete
     * when it ends.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPosition += 1;
            fireTime();
            postDelayed(this, 1000);
        }
    };

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view stays black and plays nothing, unlike the real player, which decodes and shows
        // the playlist's video.
        setBackgroundColor(Color.BLACK);
        setOnClickListener(v -> {
            if (mState == PlayerState.PLAYING) {
                pause();
            } else {
                play();
            }
        });
    }

    public JWPlayerView(Context context, PlayerConfig config) {
        this(context, (AttributeSet) null);
        if (config != null) {
            setup(config);
        }
    }

    public void setup(PlayerConfig config) {
        load(config.getPlaylist());
        if (config.getAutostart()) {
            play();
        }
    }

    public void load(PlaylistItem item) {
        load(Collections.singletonList(item));
    }

    public void load(List<PlaylistItem> playlist) {
        stop();
        mPlaylist = new ArrayList<>(playlist);
    }

    public List<PlaylistItem> getPlaylist() {
        return mPlaylist;
    }

    public void play() {
        if (mState == PlayerState.PLAYING || mPlaylist.isEmpty()) {
            return;
        }
        mState = PlayerState.PLAYING;
        postDelayed(mTick, 1000);
        for (Object l : new ArrayList<>(mListeners)) {
            if (l instanceof VideoPlayerEvents.OnPlayListener) {
                ((VideoPlayerEvents.OnPlayListener) l).onPlay();
            }
        }
    }

    public void pause() {
        if (mState != PlayerState.PLAYING) {
            return;
        }
        mState = PlayerState.PAUSED;
        removeCallbacks(mTick);
        for (Object l : new ArrayList<>(mListeners)) {
            if (l instanceof VideoPlayerEvents.OnPauseListener) {
                ((VideoPlayerEvents.OnPauseListener) l).onPause();
            }
        }
    }

    public void stop() {
        pause();
        mState = PlayerState.IDLE;
        mPosition = 0;
    }

    public void seek(double position) {
        mPosition = Math.max(0, position);
        fireTime();
    }

    /** Current position in seconds. */
    public double getPosition() {
        return mPosition;
    }

    public PlayerState getState() {
        return mState;
    }

    public boolean getFullscreen() {
        return mFullscreen;
    }

    /**
     * allowRotation is ignored and neither layout nor orientation changes; only the flag is set
     * and listeners are told, whereas the real player actually goes fullscreen on screen.
     */
    public void setFullscreen(boolean fullscreen, boolean allowRotation) {
        if (fullscreen == mFullscreen) {
            return;
        }
        mFullscreen = fullscreen;
        FullscreenEvent event = new FullscreenEvent(fullscreen);
        for (Object l : new ArrayList<>(mListeners)) {
            if (l instanceof VideoPlayerEvents.OnFullscreenListener) {
                ((VideoPlayerEvents.OnFullscreenListener) l).onFullscreen(event);
            }
        }
    }

    private void fireTime() {
        TimeEvent event = new TimeEvent(mPosition);
        for (Object l : new ArrayList<>(mListeners)) {
            if (l instanceof VideoPlayerEvents.OnTimeListener) {
                ((VideoPlayerEvents.OnTimeListener) l).onTime(event);
            }
        }
    }

    public void addOnFullscreenListener(VideoPlayerEvents.OnFullscreenListener listener) {
        mListeners.add(listener);
    }

    public void addOnPlayListener(VideoPlayerEvents.OnPlayListener listener) {
        mListeners.add(listener);
    }

    public void addOnPauseListener(VideoPlayerEvents.OnPauseListener listener) {
        mListeners.add(listener);
    }

    public void addOnCompleteListener(VideoPlayerEvents.OnCompleteListener listener) {
        mListeners.add(listener);
    }

    public void addOnTimeListener(VideoPlayerEvents.OnTimeListener listener) {
        mListeners.add(listener);
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
        pause();
    }

    public void onStop() {
        pause();
    }

    public void onDestroy() {
        stop();
        mListeners.clear();
    }
}
