/*
 * Serializable record of one video: title, duration, thumbnail, resolution and ids, the VTT and
 * SRT subtitle URLs, completion and progress values, and a list of ProgressItem. Accessors only
 * store and return values, with no validation. Serializing the object also writes
 * progressItemList, so its elements must be serializable too.
 */
package com.util;

import com.dravonia.ProgressItem;

import java.io.Serializable;
import java.util.ArrayList;

public class PojoAvailableVideos implements Serializable {
    String vttFile_Url;
    String srtFile_Url;
    public int getProgressed() {
        return progressed;
    }

    public void setProgressed(int progressed) {
        this.progressed = progressed;
    }

    /**
     * Stored as an int rather than a boolean; nothing limits its range.
     */
    int progressed;
    public int getObjectId() {
        return ObjectId;
    }

    public void setObjectId(int ObjectId) {
        this.ObjectId = ObjectId;
    }

    int ObjectId;
    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    int completed;
    public void setSrtFile_Url(String srtFile_Url) {
        this.srtFile_Url = srtFile_Url;
    }
    public String getSrtFile_Url() {
        return srtFile_Url;
    }
    public String getVttFile_Url() {
        return vttFile_Url;
    }

    public void setVttFile_Url(String vttFile_Url) {
        this.vttFile_Url = vttFile_Url;
    }

    String video_title;
    String play_duration;
    String img_thumbnail;
    String VideoResolution;
    int VideoId;

    /**
     * Null until setProgressItemList is called; the getter returns the same list, not a copy.
     */
    ArrayList<ProgressItem> progressItemList;

    public ArrayList<ProgressItem> getProgressItemList() {
        return progressItemList;
    }

    public void setProgressItemList(ArrayList<ProgressItem> progressItemList) {
        this.progressItemList = progressItemList;
    }



    /**
     * Returns the same int field as getCompleted, so it gives a number rather than a boolean
     * despite its name.
     */
    public int isCompleted() {
        return completed;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getPlay_duration() {
        return play_duration;
    }

    public void setPlay_duration(String play_duration) {
        this.play_duration = play_duration;
    }

    public String getImg_thumbnail() {
        return img_thumbnail;
    }

    public void setImg_thumbnail(String img_thumbnail) {
        this.img_thumbnail = img_thumbnail;
    }

    public String getVideoResolution() {
        return VideoResolution;
    }

    public void setVideoResolution(String videoResolution) {
        VideoResolution = videoResolution;
    }

    public int getVideoId() {
        return VideoId;
    }

    public void setVideoId(int videoId) {
        VideoId = videoId;
    }
}
