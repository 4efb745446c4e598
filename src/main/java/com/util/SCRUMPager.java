package com.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dravonia.CaseStudyTab;
import com.dravonia.QATab;
import com.dravonia.SCRUMToolTab;
import com.dravonia.ToolsTab;

/**
 * Three-tab pager of the live class: the webinar video, Q&A, and the tools; toolName chooses which
 * fragment the third tab shows.
 */
public class SCRUMPager extends FragmentStatePagerAdapter {

    int tabCount;
    String toolName;
    public SCRUMPager(FragmentManager supportFragmentManager, int tabCount,String toolName) {
        super(supportFragmentManager);
        this.tabCount=tabCount;
        this.toolName=toolName;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new CaseStudyTab();
            case 1:
                return new QATab();
            case 2:
                // Case-insensitive match on "scrum"; any other value gives the general tools tab.
                // A null toolName throws NullPointerException here.
                if(toolName.equalsIgnoreCase("scrum")) {
                    return new SCRUMToolTab();
                }
                else
                {
                    return new ToolsTab();

                }


            // Position 2 always returns from within its case, so it never reaches this default.
            default:
                return null;
        }
    }
    @Override
    public int getCount() {
        return tabCount;
    }
}
