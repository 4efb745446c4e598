/*
 * Serializable record of one study guide: id, title, content, completion value, object id, object
 * count and data, two file URLs and a list of ProgressItem. Accessors only store and return
 * fields. Strings and the list stay null until set, and ints read as 0.
 */
package com.util;

import com.dravonia.ProgressItem;

import java.io.Serializable;
import java.util.ArrayList;

public class PojoStudyGuides implements Serializable {

    int Id;
    int Completed;
    int ObjectId;
    String Title;
    String Content;
    /**
     * PDFFileUrl and FileUrl are separate fields with separate accessors; setting one leaves the
     * other unchanged.
     */
    String PDFFileUrl;
    public int getObjectCount() {
        return ObjectCount;
    }

    public void setObjectCount(int objectCount) {
        ObjectCount = objectCount;
    }

    int ObjectCount;

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        FileUrl = fileUrl;
    }

    String FileUrl;
    public String getObjectData() {
        return ObjectData;
    }

    public void setObjectData(String objectData) {
        ObjectData = objectData;
    }

    String ObjectData;
    



    public String getPDFFileUrl() {
        return PDFFileUrl;
    }

    public void setPDFFileUrl(String PDFFileUrl) {
        this.PDFFileUrl = PDFFileUrl;
    }

    public ArrayList<ProgressItem> getProgressItemList() {
        return progressItemList;
    }

    public void setProgressItemList(ArrayList<ProgressItem> progressItemList) {
        this.progressItemList = progressItemList;
    }

    /**
     * Null until setProgressItemList is called. Serializing the guide writes this list too, so its
     * items must be serializable.
     */
    ArrayList<ProgressItem> progressItemList;
    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }



    /**
     * An int, not a boolean, and no range is enforced on it.
     */
    public int getCompleted() {
        return Completed;
    }

    public void setCompleted(int completed) {
        Completed = completed;
    }



    public int getObjectId() {
        return ObjectId;
    }

    public void setObjectId(int objectId) {
        ObjectId = objectId;
    }



    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }



    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }


}
