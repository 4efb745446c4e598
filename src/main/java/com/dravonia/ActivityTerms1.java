/*
 * Shows a chapter's terms one page at a time in a ViewPager, with a "n of total" counter and
 * previous/next controls. The term list comes from saved state after recreation, otherwise from
 * the launching intent, and when the intent carries none it is fetched over the network. mCallback
 * receives the response and fetchChaptersFromjson parses it into mListTerms before the pager gets
 * its adapter. The button listeners and the page-change listener each recompute the counter and
 * the enabled or greyed state of both controls from the pager position. mListTerms is read by
 * every listener, so it must be set before any navigation happens.
 */
package com.dravonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.util.ApiResultCallback;
import com.util.BounceScrollView;
import com.util.ImageAdapter;
import com.util.LocaleHelper;
import com.util.PojoTermsData;
import com.util.VolleyUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityTerms1 extends Activity{
	private BounceScrollView mScrollLayout;
	private Intent mIntent;
	private View mLayoutProgress;
	private LinearLayout mLayoutRetry;
	private ProgressBar mProgressbar;
	private Button mBtnRetry;
	private TextView mTextRetry;
	private ApiResultCallback mCallback;
	private ArrayList<PojoTermsData> mListTerms;
	private int mListIndex,mChapterId,mLanguageId,mBrandId,mProviderType,mCourseId,
	mCertificationId;
	private SharedPreferences mPref;
	private TextView mTitlePreviousPage,mTextNextSlide,
		 mTextNumTerms,mTextPrevSlide,mTextCourseName;
	private ImageView mIconChapters,mIconHome;
	private LinearLayout mLayoutNextSlide,mLayoutPrevSlide,mListSlides;
	private String mChapterName,mFooter;
	private ViewPager mPager;
	private Dialog mDialog;
	private AlertDialog.Builder mAlertBuilder;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

		
		// Brand, certification, language, course and provider type always come from the "Login"
		// preferences, never from the intent. They feed the request query in retry() and the
		// home-button routing.
		mPref = getSharedPreferences("Login",Context.MODE_PRIVATE);
		setContentView(R.layout.activity_terms1);
		mIntent=getIntent();
		mFooter=mIntent.getStringExtra("Footer");
		mBrandId=mPref.getInt("BrandId", 0);
		mCertificationId=mPref.getInt("CertificationId", 0);
		mLanguageId=mPref.getInt("Course_LanguageId", 1);
		mCourseId=mPref.getInt("CourseId", 0);
		mProviderType=mPref.getInt("ProviderType", 0);
		mScrollLayout=(BounceScrollView)findViewById(R.id.scrolllayout);
		mLayoutProgress=(View)findViewById(R.id.layout_progressinfo);
		mLayoutRetry=(LinearLayout)mLayoutProgress.findViewById(R.id.layout_retry);
		mProgressbar=(ProgressBar)mLayoutProgress.findViewById(R.id.progressBar1);
		mBtnRetry=(Button)mLayoutProgress.findViewById(R.id.btn_retry);
		mTextRetry=(TextView)mLayoutProgress.findViewById(R.id.text_retry);
		mPager = (ViewPager) findViewById(R.id.pager);
		mLayoutNextSlide=(LinearLayout)findViewById(R.id.slide_next);
		mTextCourseName=(TextView)findViewById(R.id.text_chaptertitle);
		mLayoutPrevSlide=(LinearLayout)findViewById(R.id.slide_prev);
		mListSlides=(LinearLayout)findViewById(R.id.slides);
		mTextNextSlide=(TextView)findViewById(R.id.text_slidenext);
		mTextPrevSlide=(TextView)findViewById(R.id.text_slideprev);
		// Both controls start greyed and disabled. They are turned on later, once a list is loaded
		// and the current position is known.
		mTextPrevSlide.setTextColor(Color.parseColor("#b3b3b3"));
		mLayoutPrevSlide.setEnabled(false);
		mTextNextSlide.setTextColor(Color.parseColor("#b3b3b3"));
		mLayoutNextSlide.setEnabled(false);
		mTextNextSlide.setText(getResources().getString(R.string.text_nextterm));
		mTextPrevSlide.setText(getResources().getString(R.string.text_prevterm));
		mListSlides.setVisibility(View.GONE);
		mTitlePreviousPage=(TextView) findViewById(R.id.title_previousPage);
		mTitlePreviousPage.setText(getResources().getString(R.string.title_TermConceptPage));
		mIconChapters=(ImageView) findViewById(R.id.icon_chapters);
		mIconHome=(ImageView) findViewById(R.id.icon_home);
		mIconChapters.setVisibility(View.GONE);
		mTextNumTerms=(TextView) findViewById(R.id.text_numterms);
		
		mBtnRetry.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				retry();
			}
		});
	
		// Provider type 4 returns to an existing HomePage by clearing the activities above it. Any
		// other provider starts ActivityClp in a fresh task that replaces the current one.
		mIconHome.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = null;
				if(mProviderType == 4){
					i  = new Intent(ActivityTerms1.this, HomePage.class);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}else{

					i = new Intent(ActivityTerms1.this, ActivityClp.class);
					i.putExtra("FromScreen", "HomePage");
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(i);
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}
				
			}
		});
		
		mTitlePreviousPage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);	
			}
		});
		
		mLayoutNextSlide.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The check runs before the move, so leaving page 0 turns "previous" on. With 3
				// terms at page 0, one click shows page 1 and the counter reads "2 of 3".
				if(mPager.getCurrentItem()==0){
					mTextPrevSlide.setTextColor(Color.parseColor("#0055af"));
					mLayoutPrevSlide.setEnabled(true);
				}
				// Reaching the last index after the move greys "next". With 3 terms, moving from
				// page 1 to page 2 disables it.
				if(mPager.getCurrentItem()<(mListTerms.size()-1)){
					mPager.setCurrentItem(mPager.getCurrentItem() + 1);
					mTextNumTerms.setText((mPager.getCurrentItem()+1)+" "+getResources().getString(R.string.text_of)+" "+mListTerms.size());
					if(mPager.getCurrentItem()==(mListTerms.size()-1)){
						mTextNextSlide.setTextColor(Color.parseColor("#b3b3b3"));
						mLayoutNextSlide.setEnabled(false);
					}
				}
			}
		});
		
		mLayoutPrevSlide.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This mirrors the next handler. Leaving the last page turns "next" back on before
				// the move, and arriving at page 0 greys "previous".
				if(mPager.getCurrentItem()==(mListTerms.size()-1)){
					mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
					mLayoutNextSlide.setEnabled(true);
				}
				if(mPager.getCurrentItem()>0){
					mPager.setCurrentItem(mPager.getCurrentItem() - 1);
					mTextNumTerms.setText((mPager.getCurrentItem()+1)+" "+getResources().getString(R.string.text_of)+" "+mListTerms.size());
					if(mPager.getCurrentItem()==0){
						mTextPrevSlide.setTextColor(Color.parseColor("#b3b3b3"));
						mLayoutPrevSlide.setEnabled(false);
					}
				}
			}
		});

		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			// This runs both for swipes and for setCurrentItem calls from the buttons, so the
			// counter and control states end up consistent whichever path moved the pager. It
			// reads getCurrentItem() rather than the argument.
			@Override
			public void onPageSelected(int arg0) {
				mTextNumTerms.setText((mPager.getCurrentItem() + 1)
						+ " " + getResources().getString(R.string.text_of)
						+ " " + mListTerms.size());
				if (mPager.getCurrentItem() == 0) {
					mTextPrevSlide.setTextColor(Color.parseColor("#b3b3b3"));
					mLayoutPrevSlide.setEnabled(false);
					if (mPager.getCurrentItem() < (mListTerms.size() - 1)) {
						mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
						mLayoutNextSlide.setEnabled(true);
					}
				}
				if (mPager.getCurrentItem() > 0) {
					mTextPrevSlide.setTextColor(Color.parseColor("#0055af"));
					mLayoutPrevSlide.setEnabled(true);
					
					if (mPager.getCurrentItem() < (mListTerms.size() - 1)) {
						mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
						mLayoutNextSlide.setEnabled(true);
					}else {
						mTextNextSlide.setTextColor(Color.parseColor("#b3b3b3"));
						mLayoutNextSlide.setEnabled(false);
					}
				}
			}
		});
		
		// A response of the literal "error" is treated as no network. Any status other than 200 is
		// a server error. Only a 200 body is parsed.
		mCallback =new ApiResultCallback() {
			
			@Override
			public void getResult_Callback(String response, int statuscode) {
				if(response.equals("error")){
					showRetry(getResources().getString(R.string.alert_nonetwork));
				}else if(statuscode != 200){
					showRetry(getResources().getString(R.string.alert_error));
				}else{

					try{
						// A fresh list is created before parsing because fetchChaptersFromjson
						// appends to mListTerms rather than replacing it.
						mListTerms=new ArrayList<PojoTermsData>();
						fetchChaptersFromjson(response); 
						// An empty result sets no adapter. fetchChaptersFromjson has already
						// switched to the "no data" view.
						if(mListTerms.size()>0){
							showListView();
							ImageAdapter adapter = new ImageAdapter(ActivityTerms1.this, mListTerms);
							mPager.setAdapter(adapter);	
							mTextNumTerms.setText((mPager.getCurrentItem()+1)+" "+getResources().getString(R.string.text_of)+" "+mListTerms.size());	
							if(mPager.getCurrentItem()<(mListTerms.size()-1)){
								mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
								mLayoutNextSlide.setEnabled(true);
							}
						}	
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		};
		

		// On recreation the list, chapter name and page come from the bundle written by
		// onSaveInstanceState, so no request is made when a list was saved. mChapterId is not
		// restored from the bundle; it is read from the intent only if the list is fetched again.
		if(savedInstanceState!=null){
			mListIndex = savedInstanceState.getInt("List_Index");	
			mListTerms=(ArrayList<PojoTermsData>)savedInstanceState.getSerializable("List_Terms");
			mChapterName=savedInstanceState.getString("ChapterName");	
			if (mListTerms != null) {
				ImageAdapter adapter = new ImageAdapter(ActivityTerms1.this, mListTerms);
				mPager.setAdapter(adapter);
				mPager.setCurrentItem(savedInstanceState.getInt("Term_Index",0));
				mTextNumTerms.setText((mPager.getCurrentItem()+1)+" "+getResources().getString(R.string.text_of)+" "+mListTerms.size());
				if (mPager.getCurrentItem() < (mListTerms.size() - 1)) {
					mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
					mLayoutNextSlide.setEnabled(true);
				}
			}else{
				mChapterId=mIntent.getIntExtra("ChapterId", 0);
				retry();
			}
			mTextCourseName.setText((mListIndex+1)+". "+ savedInstanceState.getString("ChapterName"));
		}else{		
			// On a fresh launch "Term_Index" picks the starting page. "next" is enabled only if
			// pages remain after it: with 3 terms and Term_Index 2 it stays greyed.
			mListIndex = mIntent.getIntExtra("List_Index",0);	
			mChapterId=mIntent.getIntExtra("ChapterId", 0);
			mListTerms=(ArrayList<PojoTermsData>)mIntent.getSerializableExtra("List_Terms");
			if (mListTerms != null) {
				ImageAdapter adapter = new ImageAdapter(ActivityTerms1.this,
						mListTerms);
				mPager.setAdapter(adapter);
				mPager.setCurrentItem(mIntent.getIntExtra("Term_Index", 0));
				mTextNumTerms.setText((mPager.getCurrentItem() + 1) + " "
						+ getResources().getString(R.string.text_of) + " "
						+ mListTerms.size());
				if (mPager.getCurrentItem() < (mListTerms.size() - 1)) {
					mTextNextSlide.setTextColor(Color.parseColor("#0055af"));
					mLayoutNextSlide.setEnabled(true);
				}
			}else{
				// With no list in the intent the terms are fetched. This relies on mCallback
				// having been assigned above, since retry() passes it to the request.
				retry();
			}
			mChapterName=mIntent.getStringExtra("ChapterName");
			mTextCourseName.setText((mListIndex+1)+". "+mChapterName);
			
		}
	}
	
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context with LocaleHelper so resources resolve in the helper's chosen
		// locale.
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}
	
	
	
	/**
	 * Expects a JSON array whose objects each hold "Term" and "Definition". When mFooter is
	 * present and is neither "null" nor empty, it is appended after a blank line, for example
	 * "Def" becomes "Def\n\nFooter". Any parse failure shows the retry view with fixed text, and
	 * items added before the failure are cleared from the list.
	 */
	protected void fetchChaptersFromjson(String response) {	
		PojoTermsData pojo;
		try {	
			JSONArray arr=new JSONArray(response);
			for(int i=0;i<arr.length();i++){
				JSONObject object=arr.getJSONObject(i);
				pojo=new PojoTermsData();
				pojo.setTerm(object.getString("Term"));
				if(mFooter!=null && !mFooter.equals("null") && !mFooter.equals("")){
					pojo.setDefinition(object.getString("Definition") + "\n"+"\n"+ mFooter);
				}else{
					pojo.setDefinition(object.getString("Definition"));
					
				}
				mListTerms.add(pojo);
			}
			if(mListTerms.size()==0){	
				showNoChapterAvailable();
			}
		} catch (Exception e) {
			mListTerms.clear();
			showRetry("Error occurred");
		}
	}
	
	/**
	 * The title gets " !!" appended. Pressing OK dismisses the dialog and then leaves the screen
	 * through onBackPressed.
	 */
	public void show_dialog(String message,String title) {
		mAlertBuilder = new AlertDialog.Builder(ActivityTerms1.this);
		mAlertBuilder.setTitle(title + " !!");
		mAlertBuilder.setMessage(message);
		mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok),new DialogInterface.OnClickListener() {										
					@Override
					public void onClick(DialogInterface dialog, int which) {
						mDialog.dismiss();
						onBackPressed();								
					}
				});		
		mDialog=mAlertBuilder.create();
		mDialog.show();
	}
	

	/**
	 * The list, chapter name, list index and current page saved here are what the restore branch
	 * in onCreate reads back. BrandId and CertificationId are written but not read there.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("List_Index", mListIndex);	
		outState.putInt("BrandId", mBrandId);
		outState.putInt("CertificationId", mCertificationId);
		outState.putInt("Term_Index", mPager.getCurrentItem());
		outState.putSerializable("List_Terms", mListTerms);		
		outState.putString("ChapterName", mChapterName);
		super.onSaveInstanceState(outState);
	}	


	/**
	 * The progress panel and the scroll content are mutually exclusive. This state shows only the
	 * spinner.
	 */
	public void showProgressBar(){
		mLayoutProgress.setVisibility(View.VISIBLE);
		mScrollLayout.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.VISIBLE);
		mLayoutRetry.setVisibility(View.GONE);
	}
	
	public void showRetry(String message){
		mLayoutProgress.setVisibility(View.VISIBLE);
		mScrollLayout.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(message);
		mBtnRetry.setVisibility(View.VISIBLE);
	}

	/**
	 * Same panel as showRetry, but with a fixed "no data" message and the retry button hidden.
	 */
	public void showNoChapterAvailable(){
		mLayoutProgress.setVisibility(View.VISIBLE);
		mScrollLayout.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(getResources().getString(R.string.alert_nodatafound));
		mBtnRetry.setVisibility(View.GONE);
	}
	
	public void showListView(){
		mLayoutProgress.setVisibility(View.GONE);
		mScrollLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the spinner, then issues a GET whose URL is the server base plus the terms path from
	 * string resources, followed by the query parameters. The result arrives in mCallback.
	 */
	public void retry(){
		showProgressBar();
		VolleyUtils UTILS=new VolleyUtils(ActivityTerms1.this);
		UTILS.GET_METHOD(ActivityTerms1.this, mCallback,
				getResources().getString(R.string.App_Server)
						+ getResources().getString(R.string.getTerms_Url)
						+ "BrandId=" + mBrandId + "&certificationId="
						+ mCertificationId+"&chapterId="+mChapterId+"&languageId="+mLanguageId+"&courseId="+mCourseId);
		
	}
	
	@Override
	public void onBackPressed() {
		// The transition is set before super.onBackPressed(), which finishes the activity.
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
		super.onBackPressed();
	}
}
