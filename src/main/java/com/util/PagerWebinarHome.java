/*
 * Supplies the webinar home tabs, creating a new EnrolledWebinarTab for position 0 and a new
 * PastWebinarTab for position 1 whenever the pager requests one. The caller's tabCount decides how
 * many pages exist, and getItem returns null for any position above 1, so the count must not
 * exceed 2.
 */
package com.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dravonia.ActivityWebinarHome;
import com.dravonia.EnrolledWebinarTab;
import com.dravonia.PastWebinarTab;

public class PagerWebinarHome extends FragmentStatePagerAdapter{

    int tabCount;
    ActivityWebinarHome activityWebinarHome;
    public PagerWebinarHome(FragmentManager supportFragmentManager, int tabCount,
                                 ActivityWebinarHome activityWebinarHome) {
        super(supportFragmentManager);
        this.tabCount=tabCount;
        this.activityWebinarHome=activityWebinarHome;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                EnrolledWebinarTab enrolledWebinarTab = new EnrolledWebinarTab();
                return enrolledWebinarTab;
            case 1:
                PastWebinarTab pastWebinarTab = new PastWebinarTab();
                return pastWebinarTab;


            default:
                return null;
        }
    }
    @Override
    public int getCount() {
        // Returned as given by the caller, with no check against the two cases in getItem.
        return tabCount;
    }
}
