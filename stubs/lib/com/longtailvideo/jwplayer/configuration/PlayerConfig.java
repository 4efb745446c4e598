/*
 * Stand-in for JW Player's PlayerConfig (JW Player Android SDK, not served): the playlist (or a
 * single file), autostart, skin and captions settings given to JWPlayerView.setup.
 */
package com.longtailvideo.jwplayer.configuration;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerConfig {

    private List<PlaylistItem> mPlaylist = new ArrayList<>();
    private boolean mAutostart;
    /**
     * Skin and captions settings are stored but no getter returns them, so JWPlayerView.setup
     * ignores both, while the real player applies them.
     */
    private SkinConfig mSkinConfig;
    private CaptionsConfig mCaptionsConfig;

    public List<PlaylistItem> getPlaylist() {
        return mPlaylist;
    }

    public boolean getAutostart() {
        return mAutostart;
    }

    public static class Builder {

        private final PlayerConfig mConfig = new PlayerConfig();

        public Builder file(String file) {
            mConfig.mPlaylist = new ArrayList<>();
            mConfig.mPlaylist.add(new PlaylistItem.Builder().file(file).build());
            return this;
        }

        public Builder playlist(List<PlaylistItem> playlist) {
            mConfig.mPlaylist = new ArrayList<>(playlist);
            return this;
        }

        public Builder autostart(boolean autostart) {
            mConfig.mAutostart = autostart;
            return this;
        }

        public Builder skinConfig(SkinConfig skinConfig) {
            mConfig.mSkinConfig = skinConfig;
            return this;
        }

        public Builder captionsConfig(CaptionsConfig captionsConfig) {
            mConfig.mCaptionsConfig = captionsConfig;
            return this;
        }

        public PlayerConfig build() {
            return mConfig;
        }
    }
}
