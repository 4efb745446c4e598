package com.util;

import java.util.ArrayList;

/**
 * Receives the flat chapter list from ActivityCaseStudiesList's XML parser.
 */
public class PojoCasestudyList {

    private ArrayList<PojoChapterObject> mComplete_chaptersobject;

    public void setComplete_chaptersobject(ArrayList<PojoChapterObject> complete_chaptersobject) {
        mComplete_chaptersobject = complete_chaptersobject;
    }
}
