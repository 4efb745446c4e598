package com.util;

/**
 * A chapter row of AdapterCaseStudyChaptersNew: name, question text and chapter count.
 */
public class ChapterEntryItem implements item {

    public final String chapterName;
    public final String question;
    public final String countChapters;

    public ChapterEntryItem(String chapterName, String question, String countChapters) {
        this.chapterName = chapterName;
        this.question = question;
        this.countChapters = countChapters;
    }

    @Override
    public boolean isSection() {
        return false;
    }
}
