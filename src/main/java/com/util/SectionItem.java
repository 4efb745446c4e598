/*
 * The header-row type of the shared item interface. isSection always returns true, and the final
 * title is fixed when the header is created.
 */
package com.util;

/**
 * A section header row of AdapterCaseStudyChaptersNew.
 */
public class SectionItem implements item {

    private final String mTitle;

    public SectionItem(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
