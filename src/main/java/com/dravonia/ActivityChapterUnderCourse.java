/*
 * Shows the chapters of the course whose ids are saved in the "Login" preferences, with overall
 * completion, and lets the user open a chapter or upgrade to reach chapters above their level.
 * retry() clears the state, shows the spinner and sends a GET whose reply reaches mCallback.
 * mCallback parses it with fetchChaptersFromjson into the static mListChapters, then shows the
 * list, the progress bar and an adapter built with mCourseLevel. The network receiver starts the
 * first fetch and returning from a chapter starts another. An accepted upgrade posts through
 * show_dialogandexit, and mCallbackAddCustomerCourses then stores level 2 and rebinds the list.
 */
package com.dravonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.util.AdapterChapterUnderCourse;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoChaptersList;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChapterUnderCourse extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener
{
	private ImageView mIconHome, mIconChapters;		
	private TextView mTitlePreviousPage;
	private ListView mListViewChapterUnderCourses;
	private View mFooterView,mLayoutProgress;
	private String mFooter;
	private ProgressBar mProgressbar,mProgressbarCourse;
	private LinearLayout mLayoutRetry;
	private Button mBtnRetry;
	private TextView mTextRetry,mTextCourseName,mTextNumChapters,
	mTextPercentageComplete;
	/**
	 * Static, so it is shared by every instance of this activity; retry() assigns a new list
	 * instead of clearing it, so any reference taken earlier keeps the old chapters.
	 */
	public static ArrayList<PojoChaptersList> mListChapters;
	private SharedPreferences mPref;
	private int mCustomerCourseId,mUserId,mCourseId;
	private Intent mIntent;	
	private Dialog mDialog;
	/**
	 * mTotalPercentage and mTotalActiveChapters are running sums filled while parsing and zeroed
	 * in retry(); mAveragePercentageComplete is derived from them and returned to the caller on
	 * back.
	 */
	private int mLanguageId,mTotalPercentage=0,mTotalActiveChapters=0,
			mAveragePercentageComplete,mBrandId,mCertificationId;
	private String mCourseName;	
	private NetworkStateReceiver networkStateReceiver;
	/**
	 * Written only by the network callbacks; the retry button does nothing unless the last report
	 * was networkAvailable.
	 */
	private Boolean mCheckNetworkStatus;
	/**
	 * mCourseLevel is compared with each chapter's level to decide whether it opens; the two
	 * counts are free upgrades left, computed in onCreate.
	 */
	private int mCourseLevel,mProviderType,mPublicCoursesCount,mClpProgramsCount;

	/**
	 * Set only after a successful upgrade response and handed back in onBackPressed.
	 */
	private boolean mSubscribed;

	private AlertDialog.Builder mAlertBuilder;
	private ApiResultCallback mCallbackAddCustomerCourses;
	private LongRunningOperationPost2 mLongPost;
	private ApiResultCallback mCallback;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
		
		setContentView(R.layout.fragment_chapterundercourse);
		mListChapters = new ArrayList<>();	
														
		mCustomerCourseId=mPref.getInt("customerCourseId", 0);
		mLanguageId = mPref.getInt("Course_LanguageId", 1);
		mIntent=getIntent();
		mUserId=mPref.getInt("UserId", 0);
        mCourseId = mPref.getInt("CourseId", 0);
        mCourseLevel=mPref.getInt("CourseLevel", 1);
        mProviderType=mPref.getInt("ProviderType", 0);
        mBrandId=mPref.getInt("BrandId", 0);
        mCertificationId=mPref.getInt("CertificationId", 0);
        mCourseName = mPref.getString("CourseName", "");
        mFooter=mIntent.getStringExtra("Footer");
        // Free upgrades left are 3 minus those already used, e.g. 1 used gives 2; with 3 or more
        // used the value is 0 or negative and the item click offers no upgrade.
        mPublicCoursesCount=3-mPref.getInt("SubscribedPublicCourses_Count", 0);
        mClpProgramsCount= 3-mPref.getInt("SubscribedCLPrograms_Count", 0);
		
		mIconChapters = findViewById(R.id.icon_chapters); 
		mIconHome = findViewById(R.id.icon_home);    
		mIconChapters.setVisibility(View.GONE);
									
		mLayoutProgress= findViewById(R.id.layout_progressinfo);
		mLayoutRetry=mLayoutProgress.findViewById(R.id.layout_retry);
		mProgressbar= mLayoutProgress.findViewById(R.id.progressBar1);
		mBtnRetry=mLayoutProgress.findViewById(R.id.btn_retry);
		mTextRetry=mLayoutProgress.findViewById(R.id.text_retry);
		mProgressbarCourse=findViewById(R.id.progressbar);
	    mTextCourseName=findViewById(R.id.text_courseName);
	    mTextNumChapters=findViewById(R.id.text_numchapters);
	    mTextPercentageComplete=findViewById(R.id.text_percentagecomplete);
	    
	    mTitlePreviousPage = findViewById(R.id.title_previousPage);		
		mTitlePreviousPage.setText(getResources().getString(R.string.title_chaptersListpage));
		mListViewChapterUnderCourses = findViewById(R.id.list_chapterundercourses); 				
		mTextCourseName.setText(mCourseName);	
																								
		// onCreate sends no request itself; the first fetch comes from networkAvailable once this
		// receiver reports connectivity, and onDestroy unregisters it.
		networkStateReceiver = new NetworkStateReceiver();                           //Initialize network State Receiver
		networkStateReceiver.addListener(this);
		this.registerReceiver(networkStateReceiver, new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
			 																
		mIconHome.setOnClickListener(new View.OnClickListener() { 							//Redirecting to Home Page
			@Override
			public void onClick(View v) 
			{			
				// ProviderType 4 goes back to an existing HomePage, clearing screens above it; any
				// other value starts ActivityClp in a fresh task with the back stack cleared.
				if (mProviderType==4)
				{
					Intent intent=new Intent(ActivityChapterUnderCourse.this, HomePage.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}
				else
				{	Intent intent=new Intent(ActivityChapterUnderCourse.this, ActivityClp.class);
					intent.putExtra("FromScreen", "HomePage");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);        //Clear All Activities But New
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				}
			}
		});
		
		mBtnRetry.setOnClickListener(new View.OnClickListener() 
		{  		                         								//Onclick Retry Button
			@Override
			public void onClick(View v) 
			{
				if(mCheckNetworkStatus) 
				{
					retry();
				}
			}
		});
		// Handles the upgrade POST; only code 200 acts, and any other code leaves the screen
		// unchanged with no message.
		mCallbackAddCustomerCourses=new ApiResultCallback() {
			
			@Override
			public void getResult_Callback(String response, int code) {
				if(code==200)
				{
					try 
					{
						mSubscribed = true;	
						SharedPreferences.Editor editor = mPref.edit();
						editor.putInt("CourseLevel",2);								//Change Course Level as 2 as it is upgraded to Premium
						editor.apply();
						mAlertBuilder = new AlertDialog.Builder(ActivityChapterUnderCourse.this);		// Alert to notify user that course is upgraded to Premium
						mAlertBuilder.setTitle(getResources().getString(R.string.dailog_alert));
						mAlertBuilder.setMessage(getResources().getString(R.string.alert_successmessage));
						mAlertBuilder.setCancelable(false);
						
						mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() 
						{			
							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								mDialog.dismiss();								
							}
						});				 
						mDialog = mAlertBuilder.create();
						mDialog.show();
						
						// The adapter is rebuilt over the same list with the level read back from
						// preferences, so rows that were above the user's level now render as
						// open.
						ArrayList<PojoChaptersList> data = mListChapters;  	
						int Level = mCourseLevel = mPref.getInt("CourseLevel", 0);	//The item click checks mCourseLevel too
						AdapterChapterUnderCourse adapter = new AdapterChapterUnderCourse(ActivityChapterUnderCourse.this,R.layout.list_enrolledcoursepattern, data, Level);
						mListViewChapterUnderCourses.setAdapter(adapter);
						
					} catch (Exception e) 
					{
						showRetry(getResources().getString(R.string.alert_error));
					}
				}
			}
		};
		// A response of exactly "error" means the request failed and shows the offline message;
		// code 200 is parsed; any other code shows the generic error.
		mCallback=new ApiResultCallback() {
			
			@Override
			public void getResult_Callback(String response, int code) {
				if(response.equals("error"))
				{
					showRetry(getResources().getString(R.string.alert_nonetwork));
				}
				else
				{
					if(code==200)
					{
						// A malformed reply reaches the catch below, because fetchChaptersFromjson
						// rethrows JSONException as a RuntimeException.
						try
						{
							fetchChaptersFromjson(response);	
													
							// An empty array shows the no-data message with the retry button
							// hidden, since retrying would return the same result.
							if(mListChapters.size()>0)
							{
								showListView();
								updateProgress();																			
								
								ArrayList<PojoChaptersList> data = mListChapters;  		//Display the list of chapters in ListView
								int Level = mCourseLevel;
								AdapterChapterUnderCourse adapter = new AdapterChapterUnderCourse(ActivityChapterUnderCourse.this,R.layout.list_enrolledcoursepattern, data, Level);
								mListViewChapterUnderCourses.setAdapter(adapter);
							}
							else
							{
								showNoChapterAvailable();
							}
														
						}catch(Exception e)
						{
							showRetry(getResources().getString(R.string.alert_error));
						}
					}
					else
					{
						showRetry(getResources().getString(R.string.alert_error));
					}
				}
				
			}			
			
			// Averages of 98 and above show as complete with the success drawable, e.g. 98
			// displays 100; below that, e.g. 97, the bar and text show the value itself.
			private void updateProgress() {
				if (mAveragePercentageComplete>=98)
				{
					mProgressbarCourse.setProgress(100);
					mProgressbarCourse.setProgressDrawable(ContextCompat.getDrawable(ActivityChapterUnderCourse.this, R.drawable.progressbar_success));									
					mTextPercentageComplete.setText("100"+getResources().getString(R.string.text_percentagecomplete));
				}
				else
				{
					mProgressbarCourse.setProgressDrawable(ContextCompat.getDrawable(ActivityChapterUnderCourse.this, R.drawable.progressbar_progress));									
					mProgressbarCourse.setProgress(mAveragePercentageComplete);
					mTextPercentageComplete.setText(mAveragePercentageComplete+getResources().getString(R.string.text_percentagecomplete));
				}
				
			}
		};																										
		mTitlePreviousPage.setOnClickListener(new View.OnClickListener() 									//Previous Page Title clicked
		{					
			@Override
			public void onClick(View v) 
			{								
				ActivityChapterUnderCourse.this.onBackPressed();
			}
		});	
		
		mListViewChapterUnderCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() 		//Listview Item Clicked		
		{															
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) 					
			{
				if(position>=mListChapters.size()) return;			//Footer row is not a chapter
				// A chapter is locked when its level exceeds the user's, e.g. chapter level 2
				// against user level 1.
				if(mListChapters.get(position).getCourseLevel()>mCourseLevel) 				//Display Alert if accessed content is PREMIUM Content
				{
					if(mPref.getInt("PackageId", 0)==31||mPref.getInt("PackageId", 0)==0)			// Show the subscription link for package 31 or no package
					{
						// The message is HTML with a link; show_dialog renders it and makes the
						// link clickable.
						show_dialog(getResources().getString(R.string.alert_message)+"<a href=\"http://courses.example/apply\">"+getResources().getString(R.string.alert_click)+"</a>"+getResources().getString(R.string.alert_subscribe),getResources().getString(R.string.dailog_alert));	
					}
					else
					{
						// For other packages an upgrade is offered only when arriving from one of
						// the two catalogue screens and at least one free upgrade remains;
						// otherwise the click does nothing.
						if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("CourseCatalogue"))
						{
							if(mPublicCoursesCount>0&&mPublicCoursesCount<=3)         //Offer an upgrade while free upgrades remain
							show_dialogandexit(getResources().getString(R.string.alert_message1),getResources().getString(R.string.dailog_alert));
						}
						else if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("CLPCatalogue"))
						{
							if(mClpProgramsCount>0&&mClpProgramsCount<=3)	 //Offer an upgrade while free upgrades remain
							show_dialogandexit(getResources().getString(R.string.alert_message1),getResources().getString(R.string.dailog_alert));
						}
					}
				}
				else{
					Intent intent = new Intent(ActivityChapterUnderCourse.this, ActivityContentUnderChapter.class);				//Open the contents of the selected chapter
					// The content screen receives the index and the whole list; its result, with
					// request code 1, makes onActivityResult fetch the chapters again.
					intent.putExtra("List_Index", position);  
					intent.putExtra("list_chapterlist", mListChapters);				
					intent.putExtra("Footer", mFooter);	
					startActivityForResult(intent, 1);			
					overridePendingTransition(R.anim.left_in, R.anim.left_out);
				}
			}
		});
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context is passed through LocaleHelper before the activity uses it.
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}

	// ------------------------------------------------------ CUSTOM METHODS --------------------------------------------------------------//
	
	protected void fetchChaptersFromjson(String result)                                         //Method to format list of Chapters list to a proper format
	{														 
		try
		{
			// The sum mTotalPercentage is not reset here; retry() zeroes it before each request,
			// which is the only path that leads to this method.
			mAveragePercentageComplete=0;
			mTotalActiveChapters=0;                               //RESET 
			
			JSONArray array = new JSONArray(result);
			for (int i = 0; i < array.length(); i++) 		
			{
				JSONObject jsonObject = array.getJSONObject(i);
				PojoChaptersList chapter = new PojoChaptersList();
				chapter.setKNo(jsonObject.getInt("SeqNo"));
				chapter.setChapterId(jsonObject.getInt("ChapterId"));
				chapter.setAreaTitle(jsonObject.getString("ChapterName"));
				chapter.setIsActive(jsonObject.getBoolean("IsEnabled"));
				chapter.setCourseLevel(jsonObject.getInt("CourseLevel"));
								
				try {
					chapter.setCompleted(jsonObject.getInt("Completed"));						//Completed Percentage
					chapter.setCompleted(chapter.getCompleted());
					
					// Only enabled chapters count toward the average, e.g. enabled chapters at 100
					// and 50 plus a disabled one give 150 over 2, that is 75.
					if(chapter.getIsActive())
					{
						mTotalActiveChapters=mTotalActiveChapters+1;
						mTotalPercentage=mTotalPercentage+chapter.getCompleted();
					}
				}
				catch (Exception e) {
					chapter.setCompleted(0);
				}
				
				mListChapters.add(chapter);                                                  //Add Items to the List
			}  
			
				mAveragePercentageComplete=Math.round((float) mTotalPercentage/mTotalActiveChapters ); //Round off to nearest value
			// Picks the singular or plural label and sets the average; for a non-empty list the
			// integer division below truncates, e.g. 133 over 2 gives 66.
			if (mListChapters.size()==0)
			{
				mTextNumChapters.setText(mListChapters.size()+getResources().getString(R.string.title_chapters));
				mAveragePercentageComplete=0;
			}
			else if (mListChapters.size()==1)
			{
				mTextNumChapters.setText(mListChapters.size()+getResources().getString(R.string.title_chapter));
				mAveragePercentageComplete= mTotalPercentage/mTotalActiveChapters;
			}
			else
			{
				mTextNumChapters.setText(mListChapters.size()+getResources().getString(R.string.title_chapters));
				mAveragePercentageComplete= mTotalPercentage/mTotalActiveChapters;
			}			
		}
		catch (Exception e) {
	        e.printStackTrace();
	        // Exceptions other than JSONException are only printed, so the caller goes on with the
	        // chapters added so far.
	        if (e instanceof JSONException) throw new RuntimeException(e);		//Let the caller show the error and retry
	    }
	}

	/**
	 * Asks the user to confirm an upgrade; it cannot be cancelled by touching outside, so the user
	 * must choose OK or Cancel.
	 */
	public void show_dialogandexit(String message,String title)
	{			
		mAlertBuilder= new AlertDialog.Builder(ActivityChapterUnderCourse.this);
		mAlertBuilder.setTitle(title+ " !!");
		mAlertBuilder.setMessage(message);
		mAlertBuilder.setCancelable(false);
		
		mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() 
		{			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{	
				// Any FromScreen other than CourseCatalogue is treated as the program catalogue;
				// the decrement changes only this screen's counter and is not saved to
				// preferences.
				if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("CourseCatalogue"))//Depending on the from Intent Set the relevant counts
					mPublicCoursesCount=mPublicCoursesCount-1;
				else
					mClpProgramsCount=mClpProgramsCount-1;
				
				mDialog.dismiss();
				// Form fields for the upgrade: the user and course ids, a one-month extension,
				// target level 2 and the upgrade flag; the reply goes to
				// mCallbackAddCustomerCourses.
				List<NameValuePair> values = new ArrayList<NameValuePair>(2);
				values.add(new BasicNameValuePair("CustId", ""+getSharedPreferences("Login", 0).getInt("UserId", 0)));
				values.add(new BasicNameValuePair("CourseId", ""+mCourseId));
				values.add(new BasicNameValuePair("ExtDays", "0"));
				values.add(new BasicNameValuePair("ExtMonths", "1"));
				values.add(new BasicNameValuePair("BrandingType", ""+getSharedPreferences("Login", 0).getInt("Branding_Type", 0)));
				values.add(new BasicNameValuePair("ATPId", ""+getSharedPreferences("Login", 0).getInt("ATP_Id", 0)));
				values.add(new BasicNameValuePair("CourseLevel", "2"));
				values.add(new BasicNameValuePair("Course_ValidTill", "8-11-2015"));
				values.add(new BasicNameValuePair("IsUpgrade", "true"));
				mLongPost=new LongRunningOperationPost2(ActivityChapterUnderCourse.this, mCallbackAddCustomerCourses, getResources().getString(R.string.App_Server)+getResources().getString(R.string.AddCustomerCourses_Url), values, false);
				mLongPost.execute();
			}
		});
		
		mAlertBuilder.setNegativeButton(getResources().getString(R.string.alert_button_cancel), new DialogInterface.OnClickListener() 
		{			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				mDialog.dismiss();
			}
		});
	
		mDialog = mAlertBuilder.create();
		mDialog.show();	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Any return from a chapter screen reloads the list, so completion reflects progress made
		// there.
		retry();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onSaveInstanceState(Bundle bundle) 
	{
	   bundle.putSerializable("list_chapterlist", mListChapters);
	   bundle.putInt("BrandId", mBrandId);	 
	   bundle.putInt("CertificationId", mCertificationId);	 
       bundle.putString("CourseName", mCourseName);
       bundle.putInt("average_percentagecomplete", mAveragePercentageComplete);
       super.onSaveInstanceState(bundle);
	}
	
	/**
	 * Shows an alert whose message is parsed as HTML.
	 */
	public void show_dialog(String message, String title)   //Shows Alert
	{
		mAlertBuilder= new AlertDialog.Builder(ActivityChapterUnderCourse.this);
		mAlertBuilder.setTitle(title+ " !!");
		mAlertBuilder.setMessage(Html.fromHtml(message));
		mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener() 
		{			
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				mDialog.dismiss();
			}
		});
	
		// The message view exists only after show(), so the link movement method must be set after
		// it for links to respond to taps.
		mDialog = mAlertBuilder.create();
		mDialog.show();	 //To show the link to click in alert message					
		((TextView)mDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());	
	}
	@Override
	protected void onDestroy() 
	{
		networkStateReceiver.removeListener(this);          //To un register broadcasting to receiver
		unregisterReceiver(networkStateReceiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() 
	{
		// A result is set only once chapters have loaded; it carries the average and the upgrade
		// flag back on the launching intent with result code 1.
		if (mListChapters!=null&&mListChapters.size()>0)
		{
			mIntent.putExtra("average_percentagecomplete", mAveragePercentageComplete);
			mIntent.putExtra("Subscribed", mSubscribed);
			setResult(1, mIntent);
		}
		super.onBackPressed();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}	
	
	/**
	 * The spinner, retry and no-data states share the progress layout and hide the list.
	 */
	public void showProgressBar()
	{
		mLayoutProgress.setVisibility(View.VISIBLE);
		mListViewChapterUnderCourses.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.VISIBLE);
		mLayoutRetry.setVisibility(View.GONE);
	}
	
	public void showRetry(String text)
	{
		mLayoutProgress.setVisibility(View.VISIBLE);
		mListViewChapterUnderCourses.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(text);
		mBtnRetry.setVisibility(View.VISIBLE);
	}
	
	public void showNoChapterAvailable()
	{
		mLayoutProgress.setVisibility(View.VISIBLE);
		mListViewChapterUnderCourses.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(getResources().getString(R.string.alert_nodatafound));
		mBtnRetry.setVisibility(View.GONE);
	}	
	
	public void showListView()
	{
		// The footer is added only when the extra is present, not empty and not the text "null",
		// and only once, because this runs after every successful fetch.
		if(mFooter!=null && !mFooter.equals("null") && !mFooter.equals(""))
		{
			if(mListViewChapterUnderCourses.getFooterViewsCount()==0)
			{
				mFooterView=LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
				TextView mText=mFooterView.findViewById(R.id.footer_text);
				mText.setText(mFooter);
				mListViewChapterUnderCourses.addFooterView(mFooterView);
			}
		}
		mLayoutProgress.setVisibility(View.GONE);
		mListViewChapterUnderCourses.setVisibility(View.VISIBLE);
	}
		
	/**
	 * Resets the sums and the list before the GET so a new parse does not add to earlier results;
	 * the query carries the customer course, language, course and user ids.
	 */
	public void retry()
	{
		mTotalPercentage=0;
    	mTotalActiveChapters=0;
    	
    	mListChapters = new ArrayList<PojoChaptersList>();	
		showProgressBar();    	
    	VolleyUtils mRequest=new VolleyUtils(ActivityChapterUnderCourse.this);
    	mRequest.GET_METHOD(ActivityChapterUnderCourse.this, mCallback, getResources().getString(R.string.App_Server)+getResources().getString(R.string.ListOfChapters_Url)+"customerCourseId="+mCustomerCourseId+"&languageId="+mLanguageId+"&courseId="+mCourseId+"&custId="+mUserId);	
	}
	
	@Override
	public void networkAvailable() {
		mCheckNetworkStatus=true;
		// Reconnecting fetches only when nothing is loaded, so a list already shown is kept.
		if(mListChapters.size()<=0)
		{
			retry();
		}
	}

	@Override
	public void networkUnavailable() {
		mCheckNetworkStatus=false;
		// The offline message replaces the screen only when no chapters are shown.
		if(mListChapters.size()<=0)
		showRetry(getResources().getString(R.string.alert_nonetwork));
	}					
}
