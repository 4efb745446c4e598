/*
 * Stand-in for JW Player's CaptionsConfig (JW Player Android SDK, not served): caption style
 * settings, kept by name ("fontFamily", "fontSize", ...).
 */
package com.longtailvideo.jwplayer.configuration;

import java.util.HashMap;
import java.util.Map;

public class CaptionsConfig {

    /**
     * Values are only stored here, with none of the real class's getters such as getFontSize, so
     * nothing reads them back.
     */
    private final Map<String, Object> mStyle = new HashMap<>();

    public static class Builder {

        private final CaptionsConfig mConfig = new CaptionsConfig();

        private Builder set(String name, Object value) {
            mConfig.mStyle.put(name, value);
            return this;
        }

        public Builder fontFamily(String value) {
            return set("fontFamily", value);
        }

        public Builder fontSize(int value) {
            return set("fontSize", value);
        }

        public Builder fontOpacity(int value) {
            return set("fontOpacity", value);
        }

        public Builder color(String value) {
            return set("color", value);
        }

        public Builder edgeStyle(String value) {
            return set("edgeStyle", value);
        }

        public Builder windowColor(String value) {
            return set("windowColor", value);
        }

        public Builder windowOpacity(int value) {
            return set("windowOpacity", value);
        }

        public Builder backgroundColor(String value) {
            return set("backgroundColor", value);
        }

        public Builder backgroundOpacity(int value) {
            return set("backgroundOpacity", value);
        }

        public CaptionsConfig build() {
            return mConfig;
        }
    }
}
