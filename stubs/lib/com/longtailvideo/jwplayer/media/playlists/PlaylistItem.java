/*
 * Stand-in for JW Player's PlaylistItem (JW Player Android SDK, not served): a media file with its
 * poster image and caption tracks.
 */
package com.longtailvideo.jwplayer.media.playlists;

import com.longtailvideo.jwplayer.media.captions.Caption;

import java.util.ArrayList;
import java.util.List;

public class PlaylistItem {

    private String mFile, mImage;
    private List<Caption> mTracks = new ArrayList<>();

    public String getFile() {
        return mFile;
    }

    public List<Caption> getTracks() {
        return mTracks;
    }

    public static class Builder {

        private final PlaylistItem mItem = new PlaylistItem();

        public Builder file(String file) {
            mItem.mFile = file;
            return this;
        }

        public Builder image(String image) {
            mItem.mImage = image;
            return this;
        }

        public Builder tracks(List<Caption> tracks) {
            mItem.mTracks = new ArrayList<>(tracks);
            return this;
        }

        public PlaylistItem build() {
            return mItem;
        }
    }
}
