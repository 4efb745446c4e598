/*
 * Landing screen for case studies. It sets a heading from intent extras, offers start and resume
 * buttons that both open the case-study list, and sends the home icon to one of two home screens
 * depending on the stored provider type.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.util.LocaleHelper;

public class ActivityBubbleManHome extends Activity {

    private SharedPreferences mPref;
    private TextView mTitlePreviousPage, mTextCourseName;
    private int mProviderType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPref = getSharedPreferences("Login", 0);
        setContentView(R.layout.activity_bubblemanhome);
        mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
        View mIcon_chapters = findViewById(R.id.icon_chapters);
        mIcon_chapters.setVisibility(View.GONE);
        mTitlePreviousPage.setText(getResources().getString(R.string.text_casestudies));
        // ProviderType is read from the "Login" preferences, 0 if absent, and decides where the
        // home icon leads.
        mProviderType = getSharedPreferences("Login", 0).getInt("ProviderType", 0);
        mTextCourseName = (TextView) findViewById(R.id.txt_courseName);
        // The BrandName extra must be present, since equalsIgnoreCase is called on it. A match
        // uses a fixed heading; otherwise the heading uses the first two space-separated words of
        // CourseName. For example, "Data Science Basics" gives "Explore Data Science with", so
        // CourseName must contain at least two words.
        if (getIntent().getStringExtra("BrandName").equalsIgnoreCase("SCRUMstudy")) {
            mTextCourseName.setText(getString(R.string.title_bubblemanhome1));
        } else {
            String coursName = getIntent().getStringExtra("CourseName");
            String[] courseName = coursName.split(" ");
            mTextCourseName.setText("Explore " + courseName[0] + " " + courseName[1] + " with");
        }

        View icon_home = findViewById(R.id.icon_home);
        icon_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For provider type 4, CLEAR_TOP with SINGLE_TOP brings an existing HomePage
                // forward and drops the activities above it. Any other type starts ActivityClp in
                // a fresh task that replaces the current one, marked as coming from "HomePage".
                if (mProviderType == 4) {
                    Intent mIntent = new Intent(ActivityBubbleManHome.this,
                            HomePage.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(mIntent);
                    overridePendingTransition(
                            android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right);
                } else {
                    Intent mIntent_home = new Intent(ActivityBubbleManHome.this,
                            ActivityClp.class);
                    mIntent_home.putExtra("FromScreen", "HomePage");
                    mIntent_home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent_home);

                    overridePendingTransition(
                            android.R.anim.slide_in_left,
                            android.R.anim.slide_out_right);
                }
            }
        });
        mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Resume and start both open the case-study list with the same intent and transition.
        findViewById(R.id.btn_resume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(ActivityBubbleManHome.this, ActivityCaseStudiesList.class);
                startActivity(mIntent);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }
        });

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent(ActivityBubbleManHome.this, ActivityCaseStudiesList.class);
                startActivity(mIntent);
                overridePendingTransition(R.anim.left_in, R.anim.left_out);
            }

        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    public void onBackPressed() {
        // The slide transition is set before the default back handling finishes this activity.
        overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
        super.onBackPressed();
    }

}
