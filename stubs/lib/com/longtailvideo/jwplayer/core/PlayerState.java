/* Stand-in for JW Player's PlayerState (JW Player Android SDK, not served): the player's states. */
package com.longtailvideo.jwplayer.core;

public enum PlayerState {
    IDLE, PLAYING, PAUSED
}
