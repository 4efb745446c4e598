/* Stand-in for JW Player's SkinConfig (JW Player Android SDK, not served): a skin's CSS url and name. */
package com.longtailvideo.jwplayer.configuration;

public class SkinConfig {

    private String mUrl, mName;

    public static class Builder {

        private final SkinConfig mConfig = new SkinConfig();

        public Builder url(String url) {
            mConfig.mUrl = url;
            return this;
        }

        public Builder name(String name) {
            mConfig.mName = name;
            return this;
        }

        public SkinConfig build() {
            return mConfig;
        }
    }
}
