/*
 * Webinar home screen with two tabs, enrolled and past, shown in a ViewPager backed by
 * PagerWebinarHome. It also sets up a navigation drawer filled from the list_ATP intent extra and
 * a button that opens a course page in a Custom Tab. A pair of listeners keeps the tab strip and
 * the pager in step in both directions, so tapping a tab or swiping a page updates the other.
 * Everything is wired once in onCreate; nothing is fetched here directly.
 */
package com.dravonia;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.util.AdapterDrawerLayout;
import com.util.LocaleHelper;
import com.util.PagerWebinarHome;
import com.util.PojoAtpList;

import java.util.ArrayList;

public class ActivityWebinarHome extends AppCompatActivity {

    private SharedPreferences mPref;
    private Toolbar mToolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Button btnViewUpcomingWebinars;
    private TextView mTxtNotification, mTxtTitle;
    private DrawerLayout mDrawer;
    private ActionBarDrawerToggle mDrawerToggle;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<PojoAtpList> mListAtp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webinar_home);
        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
        tabLayout = findViewById(R.id.tabLayout);
        btnViewUpcomingWebinars = findViewById(R.id.btnViewUpcomingWebinars);
        mTxtTitle = findViewById(R.id.txt_title);
        mTxtTitle.setVisibility(View.VISIBLE);
        mTxtTitle.setText(getResources().getString(R.string.webinar));

        // get toolbar
        mToolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        //text action bar title
        mTxtNotification = mToolbar.findViewById(R.id.txt_notification);
        mTxtNotification.setVisibility(View.GONE);

        // Assign RecyclerView from the layout
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        // Assign DrawerLayout from the layout
        mDrawer = (DrawerLayout) findViewById(R.id.DrawerLayout);
        mRecyclerView.setHasFixedSize(true);
        //get list atp from intent
        mListAtp = (ArrayList<PojoAtpList>) getIntent().getSerializableExtra("list_ATP");

        // Declare and initialize our Adapter and pass the ATP list into it
        mAdapter = new AdapterDrawerLayout(ActivityWebinarHome.this, mListAtp);
        // Set Adapter. This defines the data that will populate the items in our recycler view.
        mRecyclerView.setAdapter(mAdapter);

        // Declare and initialize our LayoutManager. This determines how our items will be arranged. Linear is a simple vertical list.
        mLayoutManager = new LinearLayoutManager(this);

         /* Set LayoutManager. This will determine how our items will be arranged.
    There are 3 types, but we can make our own if we like.  */
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The overrides only call super; the toggle links the toolbar icon to mDrawer.
        mDrawerToggle = new ActionBarDrawerToggle(ActivityWebinarHome.this, mDrawer, mToolbar, 0, R.string.closeDrawer) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };

    /*Setting the actionbarToggle to drawer layout*/
        mDrawer.setDrawerListener(mDrawerToggle);

        //calling sync state is necessary or else your hamburger icon wont show up
        mDrawerToggle.syncState();


        // The two tabs must be added before the pager adapter is built, because their count is
        // passed to it.
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.text_enrolled)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.text_past)));
        // The first color is for unselected tab text and the second for the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray), getResources().getColor(R.color.blueprogress));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        btnViewUpcomingWebinars.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed course page in a Custom Tab instead of inside the app.
                redirectUsingCustomTab(ActivityWebinarHome.this, "https://www.courses.example/classes/scrum-fundamentals-certification-training");
            }
        });

        viewPager = findViewById(R.id.pager);
        // tabLayout.getTabCount() is 2 at this point, matching the two tabs added above.
        final PagerWebinarHome adapter = new PagerWebinarHome(getSupportFragmentManager(), tabLayout.getTabCount(), ActivityWebinarHome.this);
        viewPager.setAdapter(adapter);
        // A limit of 3 is more than the two pages, so both pages stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        // Selecting a tab moves the pager; the next line moves the tab indicator when the pager is
        // swiped.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper.onAttach before attaching, so strings
        // resolve against the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    /**
     * Builds a Custom Tab with the header color, a share item, the page title and fade animations.
     * The context argument supplies the color and animations, while the launch always uses this
     * activity.
     */
    private void redirectUsingCustomTab(Context context, String url) {

        CustomTabsIntent.Builder customTabsIntent = new CustomTabsIntent.Builder();
        int colorInt = ContextCompat.getColor(context, R.color.color_headerbackground);
        customTabsIntent.setToolbarColor(colorInt);
        customTabsIntent.addDefaultShareMenuItem();
        customTabsIntent.setShowTitle(true);
        customTabsIntent.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
        customTabsIntent.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);

        CustomTabsIntent mCustomTabsIntent = customTabsIntent.build();
        mCustomTabsIntent.launchUrl(this, Uri.parse(url));
    }

}
