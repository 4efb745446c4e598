/*
 * Shows a list of study guide titles handed in as strings and returns the chosen position to the
 * caller. The titles, current index and chapter-check list come from the saved bundle after
 * recreation, otherwise from the launching intent, and are passed to the adapter. A row tap
 * returns its position under Count with result code 1, while back or the title return the
 * unchanged current index the same way, reusing the launching intent as result data.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.util.AdapterStudyGuideList;
import com.util.LocaleHelper;

import java.util.ArrayList;

public class ActivityListOfStudyGuides extends Activity{

	private ArrayList<String> mListStudyGuides;
	private int mCurrentIndex;
	private Intent mIntent;
	/**
	 * Passed through to the adapter and saved with the other state; this activity does not read it
	 * otherwise.
	 */
	private ArrayList<String> mSelectedChapter;

	//Called when the activity launches..
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Called before setContentView so the language change has run before the layout is
		// inflated.
		UILApplication.changeLocalLanguage();
		setContentView(R.layout.activity_listofstudyguides);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		ListView mStudyGuidesList = (ListView)findViewById(R.id.list_studyGuides);

		View mLine = findViewById(R.id.seperatorbelowlist);

		TextView mLastPage;
		mLastPage = (TextView) findViewById(R.id.title_previousPage);
		mLastPage.setText(getResources().getString(R.string.title_SlidePage));

		// mIntent is assigned further down, which is enough because it is read only when the title
		// is clicked, after onCreate has finished.
		mLastPage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mIntent.putExtra("Count", mCurrentIndex );
				setResult(1,mIntent);
				finish();
				overridePendingTransition(R.anim.slider1, R.anim.slider2);
			}

		});

		// Both branches do the same work; the bundle is preferred because it holds the state saved
		// at the last onSaveInstanceState.
		if(savedInstanceState != null){
			mIntent = getIntent();
			mListStudyGuides = savedInstanceState.getStringArrayList("List_StudyGuides");
			mCurrentIndex = savedInstanceState.getInt("Current_Index");
			mSelectedChapter = savedInstanceState.getStringArrayList("List_ChapterCheck");

			//Checking the list
			if(mListStudyGuides.size() > 0)
				mLine.setVisibility(View.VISIBLE);
			else
				mLine.setVisibility(View.GONE);

			mStudyGuidesList.setAdapter(new AdapterStudyGuideList(this,R.layout.list_chaptersundercourse1,
					mListStudyGuides, mCurrentIndex, mSelectedChapter));
		}
		else{
			mIntent = getIntent();
			mListStudyGuides = mIntent.getStringArrayListExtra("List_StudyGuides");
			mCurrentIndex = mIntent.getIntExtra("Current_Index", 0);
			mSelectedChapter = mIntent
					.getStringArrayListExtra("List_ChapterCheck");

			//Checking the list
			if(mListStudyGuides.size() > 0)
				mLine.setVisibility(View.VISIBLE);
			else
				mLine.setVisibility(View.GONE);

			mStudyGuidesList.setAdapter(new AdapterStudyGuideList(this,R.layout.list_chaptersundercourse1, mListStudyGuides, mCurrentIndex, mSelectedChapter));
		}

		mStudyGuidesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The tapped row's position replaces Count so the caller moves to that guide;
				// mCurrentIndex itself is not updated.
				mIntent.putExtra("Count", position);
				setResult(1,mIntent);
				finish();
				overridePendingTransition(R.anim.slider1, R.anim.slider2);
			}
		});

	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}

	@Override
	public void onBackPressed() {
		// Set before super.onBackPressed finishes the activity, so the caller receives the
		// unchanged index.
		mIntent.putExtra("Count", mCurrentIndex );
		setResult(1,mIntent);
		super.onBackPressed();
		overridePendingTransition(R.anim.slider1, R.anim.slider2);
	}

	//Save the instance state..
	protected void onSaveInstanceState(Bundle outState) {
		// mIntent is not saved because onCreate reads getIntent again in both branches.
		outState.putStringArrayList("List_StudyGuides", mListStudyGuides);
		outState.putInt("Current_Index", mCurrentIndex);
		outState.putStringArrayList("List_ChapterCheck", mSelectedChapter);
		super.onSaveInstanceState(outState);
	}
}
