/*
 * Stand-in for JW Player's VideoPlayerEvents (JW Player Android SDK, not served): the listener
 * interfaces the stand-in JWPlayerView calls.
 */
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.TimeEvent;

public interface VideoPlayerEvents {

    interface OnFullscreenListener {
        void onFullscreen(FullscreenEvent event);
    }

    interface OnTimeListener {
        void onTime(TimeEvent event);
    }

    interface OnPlayListener {
        void onPlay();
    }

    interface OnPauseListener {
        void onPause();
    }

    interface OnCompleteListener {
        void onComplete();
    }
}
