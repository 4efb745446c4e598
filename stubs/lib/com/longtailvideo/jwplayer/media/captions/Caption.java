/* Stand-in for JW Player's Caption (JW Player Android SDK, not served): a caption track's file and label. */
package com.longtailvideo.jwplayer.media.captions;

public class Caption {

    private String mFile, mLabel;

    public Caption(String file) {
        mFile = file;
    }

    public String getFile() {
        return mFile;
    }

    public String getLabel() {
        return mLabel;
    }

    public static class Builder {

        private final Caption mCaption = new Caption(null);

        public Builder file(String file) {
            mCaption.mFile = file;
            return this;
        }

        public Builder label(String label) {
            mCaption.mLabel = label;
            return this;
        }

        public Caption build() {
            return mCaption;
        }
    }
}
