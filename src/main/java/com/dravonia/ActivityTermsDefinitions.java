/*
 * Shows one term and its definition at a time from the list passed in the intent, with a "n of
 * total" counter. The user moves through terms with previous/next controls or by swiping
 * horizontally on the content. count is the shared index: showNextTerm and showPreviousTerm change
 * it, update the texts and animate the content in. The gesture handler calls the same two methods.
 * Startup deliberately sets count one below the requested index and then calls showNextTerm to
 * land on it.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.util.BounceScrollView;
import com.util.PojoTermsData;

import java.util.ArrayList;

public class ActivityTermsDefinitions extends Activity implements
		OnTouchListener {

	ImageView icon_chapters, icon_home;
	TextView title_previousPage, text_nextslide, text_prevslide,
			text_numterms, text_termtitle, text_decription;
	ArrayList<PojoTermsData> list_terms;
	LinearLayout layout_nextslide, layout_prevslide, list_slides,
			linearlayout;
	/**
	 * count indexes list_terms. ProviderType selects the home destination.
	 */
	int count = 0,ProviderType;
	Animation anim_fadein;
	BounceScrollView scrolllayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terms);
		icon_chapters = (ImageView) findViewById(R.id.icon_chapters);
		icon_home = (ImageView) findViewById(R.id.icon_home);
		icon_chapters.setVisibility(View.GONE);
		title_previousPage = (TextView) findViewById(R.id.title_previousPage);
		title_previousPage.setText(getResources().getString(
				R.string.title_TermConceptPage));
		scrolllayout = (BounceScrollView) findViewById(R.id.scrolllayout);
		SharedPreferences pref = getSharedPreferences("Login", MODE_PRIVATE);
		ProviderType = pref.getInt("ProviderType", 0);
		
		title_previousPage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);	
			}
		});
		scrolllayout.setOnTouchListener(this);
		layout_nextslide = (LinearLayout) findViewById(R.id.slide_next);
		layout_prevslide = (LinearLayout) findViewById(R.id.slide_prev);
		list_slides = (LinearLayout) findViewById(R.id.slides);
		text_nextslide = (TextView) findViewById(R.id.text_slidenext);
		text_prevslide = (TextView) findViewById(R.id.text_slideprev);
		text_prevslide.setTextColor(Color.parseColor("#b3b3b3"));
		layout_prevslide.setEnabled(false);
		text_nextslide.setText(getResources().getString(R.string.text_nextterm));
		text_prevslide.setText(getResources().getString(R.string.text_prevterm));
		list_slides.setVisibility(View.GONE);
		text_numterms = (TextView) findViewById(R.id.text_numterms);
		list_terms = (ArrayList<PojoTermsData>) getIntent()
				.getSerializableExtra("List_Terms");
		// One is subtracted because showNextTerm pre-increments. Term_Index 0 gives count -1,
		// showNextTerm raises it to 0, and "previous" stays disabled because the count == 0 check
		// saw -1.
		count = (getIntent().getIntExtra("Term_Index", 0)) - 1;
		text_termtitle = (TextView) findViewById(R.id.text_termtitle);
		text_decription = (TextView) findViewById(R.id.text_decription);
		linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
		linearlayout.setOnTouchListener(this);

		showNextTerm();
		// Asks the scroll view's parent not to intercept touches, leaving gestures to the
		// listeners set on the scroll view and linearlayout.
		scrolllayout.requestDisallowInterceptTouchEvent(true);
		text_termtitle.setText(list_terms.get(count).getTerm());
		// The counter has no spaces around the text_of string, unlike the pager screen.
		text_numterms.setText((count + 1)
				+ getResources().getString(R.string.text_of)
				+ list_terms.size());
		
		icon_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = null;	
				// Provider type 4 returns to an existing HomePage. Others restart ActivityClp in a
				// cleared task.
				if(ProviderType == 4){
					i  = new Intent(ActivityTermsDefinitions.this, HomePage.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				}else{
					i = new Intent(ActivityTermsDefinitions.this,ActivityClp.class);
					i.putExtra("FromScreen", "HomePage");
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
				}
				startActivity(i);
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
		
		layout_nextslide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showNextTerm();
			}
		});
		layout_prevslide.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showPreviousTerm();
			}
		});
	}
	

	protected void showNextTerm() {
		// The check comes before the increment, so moving off term 0 turns "previous" on.
		if (count == 0) {
			text_prevslide.setTextColor(Color.parseColor("#0055af"));
			layout_prevslide.setEnabled(true);
		}
		// Only advances when a later term exists. With 4 terms, count 2 goes to 3, the counter
		// reads "4" plus text_of plus "4", and "next" is greyed.
		if (count < (list_terms.size() - 1)) {
			anim_fadein = AnimationUtils.loadAnimation(
					ActivityTermsDefinitions.this, R.anim.left_in);
			linearlayout.setAnimation(anim_fadein);
			text_termtitle.setText(list_terms.get(++count).getTerm());
			text_decription.setText(list_terms.get(count).getDefinition());
			text_numterms.setText((count + 1)
					+ getResources().getString(R.string.text_of)
					+ list_terms.size());
			if (count == (list_terms.size() - 1)) {
				text_nextslide.setTextColor(Color.parseColor("#b3b3b3"));
				layout_nextslide.setEnabled(false);
			}
		}
	}

	protected void showPreviousTerm() {
		// This mirrors showNextTerm. Leaving the last term re-enables "next", and reaching term 0
		// greys "previous". The left_in and right_in animations make the content enter from
		// opposite sides.
		if (count == (list_terms.size() - 1)) {
			text_nextslide.setTextColor(Color.parseColor("#0055af"));
			layout_nextslide.setEnabled(true);
		}
		if (count >= 1) {
			anim_fadein = AnimationUtils.loadAnimation(
					ActivityTermsDefinitions.this, R.anim.right_in);
			linearlayout.setAnimation(anim_fadein);
			text_termtitle.setText(list_terms.get(--count).getTerm());
			text_decription.setText(list_terms.get(count).getDefinition());
			text_numterms.setText((count + 1)
					+ getResources().getString(R.string.text_of)
					+ list_terms.size());
			if (count == 0) {
				text_prevslide.setTextColor(Color.parseColor("#b3b3b3"));
				layout_prevslide.setEnabled(false);
			}
		}
	}

	/**
	 * The threshold is in pixels, since MotionEvent.getX and getY report pixels.
	 */
	private static final int SWIPE_MIN_DISTANCE = 80;
	float downX, upX;
	float downY, upY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.linearlayout:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				return true;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				upX = event.getX();
				upY = event.getY();
				float deltaX = downX - upX;
				float deltaY = downY - upY;
				// horizontal swipe detection
				if (Math.abs(deltaX) > SWIPE_MIN_DISTANCE) {
					if (deltaX < 0) {
						showPreviousTerm();
						return false;
					}
					if (deltaX > 0) {
						showNextTerm();
						return false;
					}
					Log.i("Swipe","Swipe Right to Left");
				} else if (Math.abs(deltaY) > SWIPE_MIN_DISTANCE) {
					if (deltaY < 0) {
						Log.i("Swipe","Swipe Top to Bottom");
						return false;
					}
					if (deltaY > 0) {
						Log.i("Swipe","Swipe Bottom to Top");
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				return true;
			}
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		super.onBackPressed();
	}
}
