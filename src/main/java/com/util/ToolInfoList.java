package com.util;

/**
 * One named value of a tool answer group, e.g. ("SlideNo", "3") or ("Strength0", text). Sent to
 * and read from the SignalR hub as JSON {infoName, infoVal}.
 */
public class ToolInfoList {

    private String infoName;
    private String infoVal;

    public ToolInfoList(String infoName, String infoVal) {
        this.infoName = infoName;
        this.infoVal = infoVal;
    }

    public String getInfoName() {
        return infoName;
    }

    public String getInfoVal() {
        return infoVal;
    }
}
