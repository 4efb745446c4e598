/*
 * Lets a user search public courses by keyword and enrol in one by tapping it. PerformSearch sends
 * a GET request, and mCallbackSearchPublicCourses turns the JSON reply into mListSearchCourses,
 * which the inner adapter reads directly to build its rows. A tap calls AddCustomerPackages to
 * POST an enrolment, and that reply's callback stores the tapped course's details in the "Login"
 * preferences and opens ActivityCourseContent. The tap handler and the enrolment callback share
 * mEnrolPending and mSelectedCourse, so only one enrolment is in flight at a time. A failed or
 * unparsable search shows a retry panel whose button runs the search again.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoPublicCourses;
import com.util.VolleyUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ActivitySearchCourses extends Activity {
	private EditText mEditSearch;
	private ImageView mImgArrow;
	private LinearLayout mLayoutRetry;
	private Button mBtnRetry;
	private TextView mTextRetry;
	private ProgressBar mProgressbar;
	private ListView mListViewSearch;
	private LongRunningOperationPost2 mLongPost;
	private ArrayAdapter<String> mCoursesAdapter;
	private View mLayoutProgress;
	private ArrayList<PojoPublicCourses> mListSearchCourses;
	/**
	 * mUserId is read once in onCreate from the "Login" store, defaulting to 0 when absent, and is
	 * sent as custId in every search.
	 */
	private int mUserId, mCustomerCourseId;

	private int mSelectedPosition;
	private PojoPublicCourses mSelectedCourse;
	/**
	 * Set on each accepted tap and cleared at the start of the enrolment callback whatever the
	 * status, so an error reply also unlocks the list.
	 */
	private boolean mEnrolPending;
	private SharedPreferences mPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchcourses);								

		mEditSearch = (EditText)findViewById(R.id.edit_search);
		mListViewSearch = (ListView)findViewById(R.id.listview_search);
		mLayoutProgress = findViewById(R.id.layout_progressinfo);
		mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
		mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
		mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
		mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);
		mLayoutProgress.setBackgroundColor(Color.parseColor("#ededed"));
		mImgArrow = (ImageView)findViewById(R.id.img_arrow);

		// Initially hide the progress bar
		mLayoutProgress.setVisibility(View.GONE);

		// Mode 0 is MODE_PRIVATE; the enrolment callback later writes the current-course keys back
		// into this same store.
		mPref = getSharedPreferences("Login",0);
		mUserId = mPref.getInt("UserId",0);

		mImgArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		mListViewSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {				
                // The tapped course is kept until its enrolment reply arrives, and further taps
                // are ignored meanwhile so the saved details match the returned id.
                if (mEnrolPending) {
                    return;
                }
                mEnrolPending = true;
                // The course object is captured before the request, so the callback still uses the
                // tapped item even if a new search replaces mListSearchCourses in the meantime.
                mSelectedCourse = mListSearchCourses.get(position);
                AddCustomerPackages(mListSearchCourses.get(position).getCourseId(),mListSearchCourses.get(position).getBrandingType());
				mSelectedPosition = position;
			}
		});								

		mCallbackAddCustomerCourses = new ApiResultCallback() {	
			@Override
			public void getResult_Callback(String response, int success) {						
				// Cleared first so that any reply, success or not, allows another tap; a non-200
				// reply does nothing else and shows no message.
				mEnrolPending = false;
				if (success == 200) {					
					try {								
						JSONObject jstar = new JSONObject(response);												
						// The id is read as a string and parsed, so a missing key or a non-numeric
						// value throws into the catch, and then nothing is saved and no screen
						// opens.
						mCustomerCourseId = Integer.parseInt(jstar.getString("CustomerCourseId"));						
						
						SharedPreferences.Editor editor = mPref.edit(); 						
						// CourseLevel is fixed at 1, matching the CourseLevel value sent in the
						// enrolment request.
						editor.putInt("CourseLevel",1);	
						editor.putString("CourseName",mSelectedCourse.getItemName());						
						editor.putInt("CertificationId", mSelectedCourse.getCertId());
						editor.putString("BrandName", mSelectedCourse.getBrandName());
						editor.putInt("CourseId",mSelectedCourse.getCourseId());
						editor.putInt("Course_LanguageId", mSelectedCourse.getLanguageId());
						editor.putInt("customerCourseId", mCustomerCourseId);
						editor.putString("ProviderInfo",mPref.getString("ProviderInfo", ""));
						editor.putInt("NoOfVideos",mSelectedCourse.getNoOfVideos());
						editor.putInt("NoOfStudyGuides",mSelectedCourse.getNoOfStudyGuides());
						editor.putInt("NoOfQuestions",mSelectedCourse.getNoOfQuestions());
						editor.putInt("NoOfTerms", mSelectedCourse.getNoOfTerms());
						// apply updates the in-memory preferences at once and writes to disk in
						// the background, so the next screen reading this store already sees these
						// values.
						editor.apply();						
						Intent i1 = new Intent(ActivitySearchCourses.this, ActivityCourseContent.class);
						i1.putExtra("Course_Expiry", mSelectedCourse.getExpirydate());
						i1.putExtra("Image_Logo", mSelectedCourse.getThumbnail());
						i1.putExtra("Chapter_Count", mSelectedCourse.getActiveChaptersCount());
						i1.putExtra("FromScreen", "My Certifications");
						// The next screen is started with request code 1.
						startActivityForResult(i1, 1);
						overridePendingTransition(R.anim.left_in, R.anim.left_out);						
					} catch (Exception e) {							
						e.printStackTrace();							
					}
				}					
			}
		};	

		// Replaces the whole result list on each successful search; a parse failure or a failed
		// request shows the retry panel instead.
		mCallbackSearchPublicCourses = new ApiResultCallback() {			
			@Override
			public void getResult_Callback(String response, int success) {								
				if (success == 200) {					
					try {							
						// If Gson yields null for the reply, the size call below throws, and the
						// catch shows the retry panel.
						mListSearchCourses = new ArrayList<PojoPublicCourses>();						
						Gson gson = new Gson();						
						Type type = new TypeToken<ArrayList<PojoPublicCourses>>(){}.getType();
						mListSearchCourses = gson.fromJson(response, type);						
						
						for (int i = 0; i < mListSearchCourses.size(); i++) {							
							// Each course's valid-till date is turned into a count of days
							// remaining; the count is an empty string when the date is null,
							// "null" or unparsable.
							mListSearchCourses.get(i).setExpirydate(getExpiryDate(mListSearchCourses.get(i).getCourseValidTill()));
						}						

						// A new adapter is made for every search; it keeps no items of its own and
						// reads mListSearchCourses, which is why the list must be assigned first.
						mCoursesAdapter = new Adapter_SearchCourses(ActivitySearchCourses.this,R.layout.model_searchcourses);
						mListViewSearch.setAdapter(mCoursesAdapter);						
						mLayoutProgress.setVisibility(View.GONE);
						mListViewSearch.setVisibility(View.VISIBLE);						
					} catch (Exception e) {							
						showRetry(getResources().getString(R.string.alert_error));							
					}						
				} else {
					showRetry(getResources().getString(R.string.alert_error));
				}
			}
		};

		mBtnRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Retry reads the search box again, so any edits made since the failure are used.
				PerformSearch();
			}
		});

		mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only the keyboard's search action starts a search and is consumed by returning
				// true; other actions fall through to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {					
					PerformSearch();					
					return true;
				}
				return false;
			}				
		});
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(LocaleHelper.onAttach(base));
	}	

	private void PerformSearch() {
		VolleyUtils volleyUtils = new VolleyUtils(this);				
		
		// The list is hidden and the spinner is shown until a callback either restores the list or
		// calls showRetry.
		mListViewSearch.setVisibility(View.GONE);		
		mLayoutProgress.setVisibility(View.VISIBLE);
		mLayoutRetry.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.VISIBLE);
		((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mEditSearch.getWindowToken(), 0);

		String keyString = "";

		// Text with an inner space is split on single spaces, and each piece is encoded and joined
		// with %20, so "java basics" becomes "java%20basics". Only the check is trimmed, so " java
		// basics" splits into "", "java" and "basics" and becomes "%20java%20basics".
		if (mEditSearch.getText().toString().trim().contains(" ")) {
			String readStrings[] = mEditSearch.getText().toString().split(" ");

			// loop to built search keyword
			for (int r = 0; r < readStrings.length; r++) {
				// no separator after the last word
				if (r == readStrings.length - 1) {
					keyString += Uri.encode(readStrings[r]);
				} else {
					// add %20 inbetween the words
					keyString += Uri.encode(readStrings[r]) + "%20";
				}
			}
		} else {
			keyString = Uri.encode(mEditSearch.getText().toString().trim());
		}

		// The query always asks for every language and category (0), page 1 and 50 rows; this
		// screen requests no further pages.
		volleyUtils.GET_METHOD(this,mCallbackSearchPublicCourses, getResources().getString(R.string.App_Server) + getResources().getString(R.string.SearchPublicCourses_Url)+"keyword="+keyString+"&custId="+mUserId+"&languageId=0&categoryId=0&pageId=1&displayrows=50");					
	}

	private ApiResultCallback mCallbackSearchPublicCourses;
	private ApiResultCallback mCallbackAddCustomerCourses;

	class Adapter_SearchCourses extends ArrayAdapter<String> {

		private Context context;	

		public Adapter_SearchCourses(Context context, int textViewResourceId) {
			super(context,R.layout.model_searchcourses);
			this.context = context;						
		}

		@Override
		public int getCount() {
			// The count comes from the shared list, which the search callback assigns before it
			// creates this adapter.
			return mListSearchCourses.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A new row is inflated on every call, and the holder field is overwritten each time.
			View rowView = LayoutInflater.from(context).inflate(R.layout.model_searchcourses, parent, false);

			holder = new ViewHolder();							 
			holder.text_courseName = (TextView) rowView.findViewById(R.id.txt_coursename);
			holder.text_coursePage = (TextView) rowView.findViewById(R.id.txt_coursepage);
			holder.text_courseLangauege = (TextView) rowView.findViewById(R.id.txt_courselanguage);				    
			rowView.setTag(holder);

			holder.text_courseName.setText(mListSearchCourses.get(position).getItemName());
			// Only the tags "Others" and "CLP" set the page text, compared without regard to case;
			// any other tag leaves the layout's default text.
			if(mListSearchCourses.get(position).getTag().equalsIgnoreCase("Others")){
				holder.text_coursePage.setText(getResources().getString(R.string.text_othercourse));	
			}
			if(mListSearchCourses.get(position).getTag().equalsIgnoreCase("CLP")){
				holder.text_coursePage.setText(getResources().getString(R.string.text_comprehensive));
			}
			holder.text_courseLangauege.setText(mListSearchCourses.get(position).getLanguageName());				
			
			return rowView;
		}					

		ViewHolder holder;	
		class ViewHolder {
			TextView text_courseName;
			TextView text_coursePage;
			TextView text_courseLangauege;			
		}									
	}		

	/**
	 * Returns the whole days left until a "yyyy-MM-dd" date, as a string, or an empty string when
	 * the date is null, "null" or cannot be parsed.
	 */
	private String getExpiryDate(String dt) {

		String TotalDay = "";
		if (dt != null && !dt.equals("null")) {

			Date dd = new Date();
			SimpleDateFormat dff = new SimpleDateFormat("yyyy-MM-dd");
			Date dts = null;
			try {
				dts = dff.parse(dt);

				long datetime = dts.getTime();
				long currenttime = dd.getTime();

				long diff = datetime - currenttime;

				// A day is 1000*60*60*24 = 86,400,000 ms. The parsed date falls at local midnight,
				// so at noon with the expiry three calendar days ahead, diff is 2.5 days; integer
				// division gives 2, and adding 1 gives "3". Division truncates toward zero.
				TotalDay = (diff / (1000 * 60 * 60 * 24) + 1) + "";			

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return TotalDay;
	}

	/**
	 * Method to add customer packages.
	 */	
	private void AddCustomerPackages(int courseid,int  BrandingType) {		
		
		// The 2 is only an initial capacity; the list grows to nine pairs.
		List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>(2);		
		// CustId is read from the "Login" store again here rather than taken from mUserId.
		nameValuePair.add(new BasicNameValuePair("CustId", getSharedPreferences("Login",0).getInt("UserId", 0)+""));
		nameValuePair.add(new BasicNameValuePair("CourseId", courseid+""));
		nameValuePair.add(new BasicNameValuePair("ExtDays", "0"));
		nameValuePair.add(new BasicNameValuePair("ExtMonths", "1"));		
		nameValuePair.add(new BasicNameValuePair("BrandingType", BrandingType+""));
		nameValuePair.add(new BasicNameValuePair("ATPId", getSharedPreferences("Login",0).getInt("ATP_Id", 0)+""));
		nameValuePair.add(new BasicNameValuePair("CourseLevel", "1"));		
		nameValuePair.add(new BasicNameValuePair("Course_ValidTill", "8-11-2015"));
		nameValuePair.add(new BasicNameValuePair("IsUpgrade", "false"));
			
		// The reply goes to mCallbackAddCustomerCourses, which reads the mSelectedCourse set by
		// the tap handler before this call.
		mLongPost = new LongRunningOperationPost2(ActivitySearchCourses.this,mCallbackAddCustomerCourses,getResources().getString(R.string.App_Server) + getResources().getString(R.string.AddCustomerCourses_Url),nameValuePair,false);						
		mLongPost.execute();		
	}

	@Override
	public void onBackPressed() {		
		// The slide animation is set right after finishing so that it applies to this exit.
		super.onBackPressed();
		overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	}

	/**
	 * Method to show retry button in case of error for re-try.
	 */
	public void showRetry(String text) {			
		// The list stays hidden as PerformSearch left it; the spinner is swapped for the message
		// and the retry button.
		mLayoutProgress.setVisibility(View.VISIBLE);				
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(text);
		mBtnRetry.setVisibility(View.VISIBLE);
	}	
}
