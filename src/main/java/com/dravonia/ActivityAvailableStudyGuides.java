/*
 * Shows the study guides for one chapter, with a segmented progress bar for each guide and an
 * overall completion bar for the chapter. The chapter list and the selected index come from the
 * launching intent or the saved state, and they drive both the toolbar title and the request URL.
 * When the network receiver reports a connection, any stored offline progress is posted first,
 * then retry() fetches the guide list. The callback parses it into PojoStudyGuides, builds
 * page-range segments from each guide's ObjectData, averages the completion values and shows the
 * list. Returning from the chapter list or from a guide reloads the list whenever the network flag
 * is true.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.util.AdapterAvailableStudyGuides;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoChaptersList;
import com.util.PojoStudyGuides;
import com.util.VolleyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the network listener so that connection changes switch between reloading and the
 * retry panel.
 */
public class ActivityAvailableStudyGuides extends Activity implements NetworkStateReceiver.NetworkStateReceiverListener{

	private TextView mTextNumSlides,mTextProjectName, mTextPercentageComplete,mTextRetry,mTitlePreviousPage;
	private ImageView mIconChapters, mIconHome;
	private ListView mListStudyGuides;
	private ApiResultCallback mCallbackStudyGuideList;
	private ArrayList<PojoStudyGuides> mListGuides;
	private ArrayList<PojoChaptersList> mListChapters;
	private Intent mIntent;
	/**
	 * mListIndex selects the current chapter in mListChapters, while mAveragePercentage,
	 * mTotalguides and mTotalPercentage are recomputed on each successful response; versionName
	 * and mDownloaded are only sent inside the posted ObjectData string.
	 */
	private int mCourseId,mListIndexOld,mUserId,mCustomerCourseId,mListIndex,mLanguageId,mBrandId,mCertificationId,mAveragePercentage=0,mTotalguides=0,mTotalPercentage=0,versionName=1,mDownloaded=0,mProviderType;
	private ProgressBar mProgressbar,mProgressbarCourse;
	private LinearLayout mLayoutRetry;
	private View mFooterView, mLayoutProgress;
	private Button mBtnRetry;
	private Boolean mCheckNetworkStatus;
	/**
	 * Scratch buffers shared by every guide in a response: they are cleared before each guide's
	 * segments are built, and greenCount/redCount index into them.
	 */
	final List<Double> green = new ArrayList<Double>();
	final List<Double> red = new ArrayList<Double>();
	final List<Double> overallProgress = new ArrayList<Double>();
	private ArrayList<ProgressItem> progressItemList;
	private ProgressItem mProgressItem;

	private String mFooter;
	String mObjectData="",checkmutiplelistguide,mObjectDataValue="";
	private NetworkStateReceiver networkStateReceiver;
	private SharedPreferences mPref;
	SharedPreferences.Editor editor;
	private Tracker mTracker;
	private LongRunningOperationPost mLongTaskPostScorm;
	private ApiResultCallback mCallbackPostScorm;
	private UILApplication mApplication;
	private int mcompleted;
	/**
	 * mTotalDurationPercentage is the bar width of one page (100 divided by the page count);
	 * mTotalPage is the current guide's ObjectCount.
	 */
	Double mTotalDurationPercentage,mTotalPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mApplication = (UILApplication) UILApplication.getInstance();
		// Clears the stored offline progress when the screen is created, so networkAvailable()
		// only posts values stored after this point.
		mApplication.setmObjectDataValueNoNetwork("");

		// Login and course identifiers are read from this preferences file and used to build both
		// the GET and the POST requests.
		mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);

		setContentView(R.layout.fragment_contentunderchapter);
		mIntent = getIntent();
		mFooter = mIntent.getStringExtra("Footer");
		checkmutiplelistguide = mIntent.getStringExtra("mutiple_studyguidelist");

		//Get stored login and course data
		mUserId = mPref.getInt("UserId", 0);
		mCustomerCourseId = mPref.getInt("customerCourseId", 0);
		mCourseId = mPref.getInt("CourseId", 0);
		mLanguageId = mPref.getInt("Course_LanguageId", 1);
		mBrandId = mPref.getInt("BrandId", 0);
		mProviderType = mPref.getInt("ProviderType", 0);

        mTextPercentageComplete = (TextView) findViewById(R.id.text_percentagecomplete);
        mProgressbarCourse = (ProgressBar) findViewById(R.id.progressbar);
        
		mCertificationId = mPref.getInt("CertificationId", 0);

		//Getting UI Control
		mLayoutProgress = findViewById(R.id.layout_progressinfo);
		mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
		mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
		mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
		mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);

		mTextNumSlides = (TextView) findViewById(R.id.text_numchapters);
		mTextProjectName = (TextView) findViewById(R.id.text_courseName);
		mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
		mIconChapters = (ImageView) findViewById(R.id.icon_chapters);
		mIconHome = (ImageView) findViewById(R.id.icon_home);
				
		mTextNumSlides.setVisibility(View.VISIBLE);
		mListStudyGuides = (ListView) findViewById(R.id.list_contentunderchapter);

		//Check Network status
		networkStateReceiver = new NetworkStateReceiver();
		networkStateReceiver.addListener(this);
		// Registered here and unregistered in onDestroy; the listener callbacks set
		// mCheckNetworkStatus, which gates the retry button and reloads.
		this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		//Google Analytics Screen Name
		mTracker = ((UILApplication) getApplication()).getTracker(UILApplication.TrackerName.APP_TRACKER);
		mTracker.setScreenName("Study Guides");
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());

		// Handles the study guide list response; any status other than 200, and any parse
		// exception, shows the retry panel with a generic error.
		mCallbackStudyGuideList = new ApiResultCallback() {
			@Override
			public void getResult_Callback(String jsonObject,int status) {
				mListGuides = new ArrayList<PojoStudyGuides>();
				if (status == 200) {
					PojoStudyGuides mPojoGuide;
					JSONObject mObj;
					try {
						// Totals are reset so that a reload does not add to the previous
						// response's average.
						mAveragePercentage=0;
						mTotalguides=0;
						mTotalPercentage=0;
						JSONArray mJsonArray = new JSONArray(jsonObject);
						for (int i = 0; i < mJsonArray.length(); i++) {
							mPojoGuide = new PojoStudyGuides();
							mObj = mJsonArray.getJSONObject(i);
							mPojoGuide.setTitle(mObj.getString("Name"));
							mPojoGuide.setContent(mObj.getString("Content"));
							mPojoGuide.setCompleted(mObj.getInt("Completed"));
							mcompleted = mObj.getInt("Completed");
							mPojoGuide.setCompleted(mPojoGuide.getCompleted());
							mPojoGuide.setPDFFileUrl(mObj.getString("PDFFileUrl"));
							mPojoGuide.setObjectId(mObj.getInt("ObjectId"));
							mPojoGuide.setFileUrl(mObj.getString("FileUrl"));
							mPojoGuide.setId(mObj.getInt("Id"));
							
							mPojoGuide.setObjectCount(mObj.getInt("ObjectCount"));
							mPojoGuide.setObjectData(mObj.getString("ObjectData"));
							
							
							mObjectData = mObj.getString("ObjectData");
							// The page count is the denominator for every segment width computed
							// below.
							mTotalPage = (double) mObj.getInt("ObjectCount");


							
							// A fully completed guide gets one solid segment at 100% and skips the
							// page-range parsing.
							if(mcompleted == 100) {
								progressItemList = new ArrayList<ProgressItem>();
								mProgressItem = new ProgressItem();
								mProgressItem.progressItemPercentage = 100;
								mProgressItem.color=R.color.color_headerbackground;
								
								progressItemList.add(mProgressItem);
								mPojoGuide.setProgressItemList(progressItemList);
							}
							else {


								// ObjectData arrives as a string, and the literal text "null"
								// means there is no range data.
								if (!mObjectData.equals("null")) {
									final JSONArray mJsonArray1 = new JSONArray(mObjectData);

									if(mJsonArray1.length() > 0) {
										progressItemList = new ArrayList<ProgressItem>();
										
										green.clear();
										red.clear();
										overallProgress.clear();
										JSONObject mObj1;
										// Flattens the ranges into [start1, end1, start2, end2,
										// ...] so that alternating gaps between neighbours become
										// read and unread segments; the values are also appended
										// to mObjectDataValue as "start,end," text.
										for(int j = 0 ;  j< mJsonArray1.length();j++) {
											mObj1 = mJsonArray1.getJSONObject(j);
											overallProgress.add(Double.valueOf(mObj1.getString("start")));
											mObjectDataValue += mObj1.getString("start")+",";
											
											overallProgress.add(Double.valueOf(mObj1.getString("end")));
											mObjectDataValue += mObj1.getString("end")+",";
										}

										// Closes the bar at the last page; if the final end
										// already equals the page count, nothing is appended.
										if(!(overallProgress.get(overallProgress.size()-1).equals(Double.valueOf(mTotalPage)))) {

											overallProgress.add(Double.valueOf(mTotalPage));
										}

										// For example, 10 pages gives 10.0 per page; a page count
										// of 0 would divide by zero.
										mTotalDurationPercentage = ( 100 / Double.valueOf(mTotalPage));


										progressItemList = new ArrayList<ProgressItem>();
							             
							             // Case where reading began on page 1: even indices start
							             // read (blue) segments and odd indices start unread
							             // (gray) gaps. Example with 10 pages and ranges 1–3 and
							             // 6–7: the list is [1,3,6,7,10], giving blue 30, gray
							             // (6-3-1)*10=20, blue 20 and gray (10-7)*10=30, for a
							             // total of 100.
							             if(Double.valueOf(overallProgress.get(0)) == 1) {
							            	 
							            	 int greenCount = 0;
							            	 int redCount = 0;
							            	 
							            	
							            	 for (int a = 0; a < overallProgress.size()-1; a++) {
							            		 	mProgressItem = new ProgressItem();
							            		 	
							            		 	//Even Value  green
							            		 	if(a == 0 || a % 2 == 0) {
							            		 		
							            		 		// A single-page range still counts as one page; the
							            		 		// else formula gives the same result.
							            		 		if(overallProgress.get(a).equals(overallProgress.get(a+1))) {
							            		 			green.add(Double.valueOf(1*mTotalDurationPercentage));
							            		 		}else {
							            		 			green.add((Double.valueOf(overallProgress.get(a+1)) - Double.valueOf(overallProgress.get(a)) + 1)*mTotalDurationPercentage);
							            		 		}
								            			 mProgressItem.progressItemPercentage = green.get(greenCount);
								            			 mProgressItem.color = R.color.blueprogress;
								            			 greenCount++;
							            		 		
							            		 	}else {
							            		 		
							            		 		//odd value // red color
							            		 		
							            		 		if(overallProgress.get(a+1).equals(mTotalPage)) {
							            		 			// Tail gap up to the last page: when the last two
							            		 			// entries are equal, the end page is not counted as
							            		 			// unread, so one page is subtracted.
							            		 			if(overallProgress.get(overallProgress.size()-1).equals(overallProgress.get(overallProgress.size()-2))) {
							            		 				red.add((Double.valueOf(overallProgress.get(a+1)) - Double.valueOf(overallProgress.get(a)) - 1)*mTotalDurationPercentage);
							            		 			}else {
							            		 				red.add((Double.valueOf(overallProgress.get(a+1)) - Double.valueOf(overallProgress.get(a)))*mTotalDurationPercentage);
							            		 			}
							            		 			 mProgressItem.progressItemPercentage = red.get(redCount);
											            	 mProgressItem.color = R.color.grayprogress;
							            		 			
							            		 		}else {
							            		 			
							            		 		// Inner gap: both bounding pages belong to read
							            		 		// ranges, so one is subtracted. For 3 to 6 that
							            		 		// leaves pages 4 and 5, which is 20%.
							            		 		red.add((Double.valueOf(overallProgress.get(a+1)) - Double.valueOf(overallProgress.get(a)) - 1)*mTotalDurationPercentage);
							            		 		
							            		 		mProgressItem.progressItemPercentage = red.get(redCount);
									            		mProgressItem.color = R.color.grayprogress;
							            		 		}
							            		 		redCount++;

							            		 	}
									            	
									            	progressItemList.add(mProgressItem);
									            	mPojoGuide.setProgressItemList(progressItemList);
									            	
									            	
								            	}
							             }else {
							            	 
							            	 int redCount = 0;
							            	 int greenCount = 0;
							            	 
							            	 // Case where reading did not start on page 1: the bar
							            	 // opens with a gray segment, then alternates blue and
							            	 // gray. Example with 10 pages and range 4–6: the list
							            	 // is [4,6,10], giving gray 40, blue 20 and gray 40.
							            	 for (int a = 0; a < overallProgress.size(); a++) {
							            		 	mProgressItem = new ProgressItem();
							            		 	
							            		 	if(a == 0 || a % 2 == 0) {
							            		 		
							            		 		//even value // red color
							            		 		
							            		 		if(a == 0) {
							            		 			// The first gray segment spans from the beginning up
							            		 			// to the first start value.
							            		 			red.add((Double.valueOf(overallProgress.get(a)))*mTotalDurationPercentage);
									            			
							            		 		}else {
								            		 		red.add((Double.valueOf(overallProgress.get(a)) - Double.valueOf(overallProgress.get(a-1)))*mTotalDurationPercentage);
								            		 	}

							            		 		mProgressItem.progressItemPercentage = red.get(redCount);
									            		mProgressItem.color = R.color.grayprogress;
									            		
									            		redCount++;
							            		 		
							            		 	}else {
							            		 		// green color
							            		 		green.add((Double.valueOf(overallProgress.get(a)) - Double.valueOf(overallProgress.get(a-1)))*mTotalDurationPercentage);
								            			 mProgressItem.progressItemPercentage = green.get(greenCount);
								            			 mProgressItem.color = R.color.blueprogress;
								            			 greenCount++;
							            		 	}
									            	
								            	 	progressItemList.add(mProgressItem);
									            	mPojoGuide.setProgressItemList(progressItemList);
								            	}
							             	}

										

									}else { // empty ObjectData array
										
										if(mTotalPage != 0)
										{
											// Each pass replaces progressItemList, so the guide
											// ends up with a single 0% gray segment, the same as
											// when the page count is 0.
											for(int k=0;k<mTotalPage;k++) {
												
												progressItemList = new ArrayList<ProgressItem>();
												mProgressItem = new ProgressItem();
												mProgressItem.progressItemPercentage = 0;
												mProgressItem.color=R.color.grayprogress;
												progressItemList.add(mProgressItem);
												mPojoGuide.setProgressItemList(progressItemList);
											}
										}else {
											
											progressItemList = new ArrayList<ProgressItem>();
											mProgressItem = new ProgressItem();
											mProgressItem.progressItemPercentage = 0;
											mProgressItem.color=R.color.grayprogress;
											
											progressItemList.add(mProgressItem);
											mPojoGuide.setProgressItemList(progressItemList);
											
										}
								        

									}
								}else { // ObjectData is "null"
									// Without range data the guide shows an empty gray bar.
									progressItemList = new ArrayList<ProgressItem>();
									mProgressItem = new ProgressItem();
									mProgressItem.progressItemPercentage = 0;
									mProgressItem.color=R.color.grayprogress;
									progressItemList.add(mProgressItem);
									mPojoGuide.setProgressItemList(progressItemList);

								}
							}
							// The raw Completed value, including 100, feeds the chapter average.
							mTotalPercentage=mTotalPercentage+(mObj.getInt("Completed"));
							mTotalguides++;
							mListGuides.add(mPojoGuide);
						}
						//Display number of study guides from Server
						if (mListGuides.size() == 1) {
							// The count is concatenated directly before the localized singular or
							// plural label.
							mTextNumSlides.setText(mListGuides.size()+ getResources().getString(R.string.title_guide));
						} else {
							mTextNumSlides.setText(mListGuides.size()+ getResources().getString(R.string.title_guides));
						}

						if (mListGuides.size() > 0) {
							// Integer division truncates: completions of 100, 50 and 25 give 175/3
							// = 58.
							mAveragePercentage=mTotalPercentage/mTotalguides;
							updateProgress();
							showListView();
						} else if (mListGuides.size() == 0) {
							showNoChapterAvailable();
						}
					} catch (Exception e) {
						showRetry(getResources().getString(R.string.alert_error));
					}
				} else {
					showRetry(getResources().getString(R.string.alert_error));
				}
			}
		};

		// Restores the chapter list and index after recreation; otherwise they come from the
		// intent, and the old index starts equal to the current one.
		if (savedInstanceState != null) {
			mListIndex = savedInstanceState.getInt("List_Index");
			mListIndexOld = savedInstanceState.getInt("List_Index_Old");
			mListChapters = (ArrayList<PojoChaptersList>) savedInstanceState.getSerializable("list_chapterlist");
		} else {
			mListIndex=mIntent.getIntExtra("List_Index", 0);
			mListIndexOld=mListIndex;
			mListChapters = (ArrayList<PojoChaptersList>) mIntent.getSerializableExtra("list_chapterlist");
		}

		//Display project name in Toolbar
		mTextProjectName.setText(mListChapters.get(mListIndex).getAreaTitle());
		mTitlePreviousPage.setText(getResources().getString(R.string.title_studyguidepage));

		//Click to Back
		mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		//Retry
		mBtnRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The retry button does nothing while the last reported network state is
				// unavailable.
				if (mCheckNetworkStatus) {
					retry();
				}
			}
		});

		//Click - List of Study Guides
		mListStudyGuides.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				if (position >= mListGuides.size()) return;		//Footer row is not a study guide
				Intent intent = new Intent(ActivityAvailableStudyGuides.this, ActivityStudyGuides.class);
				// Passes the selected guide, its completion value and the chapter context to the
				// guide screen; request code 2 marks the return path in onActivityResult.
				intent.putExtra("List_StudyGuides", (Serializable) mListGuides.get(position));
				intent.putExtra("CallFrom", 2);
				intent.putExtra("BrandId", mBrandId);
				intent.putExtra("CertificationId", mCertificationId);
				intent.putExtra("List_Index", mListIndex);
				intent.putExtra("list_chapterlist", mListChapters);
				intent.putExtra("ProgressCompleted", mListGuides.get(position).getCompleted());
				intent.putExtra("Footer", mFooter);

				//Google Analytics
				mTracker.send(new HitBuilders.EventBuilder().setCategory("Study Guide").setAction("Slides List Clicked").
						setLabel(mPref.getString("UserName", "")
								+mPref.getString("ProviderName", "")
								+mPref.getString("CourseName", "")
								+mTextProjectName.getText().toString()
								+mListGuides.get(position).getTitle()).build());

				// A result for code 2 keeps the current chapter index and only reloads the list.
				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
			}
		});

		//List of Chapters
		mIconChapters.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityAvailableStudyGuides.this,ActivityListOfChapters.class);
				intent.putExtra("List_Index", mListIndex);
				intent.putExtra("list_chapterlist", mListChapters);
				// The chapter list returns the chosen List_Index, which onActivityResult reads for
				// any request code other than 2.
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.slider1, R.anim.slider2);
			}
		});

		//Home
		mIconHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Provider type 4 returns to an existing HomePage by clearing the activities above
				// it; every other type starts ActivityClp in a fresh task.
				if(mProviderType == 4) {
					Intent intent = new Intent(ActivityAvailableStudyGuides.this, HomePage.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
				} else {
					Intent intent = new Intent(ActivityAvailableStudyGuides.this, ActivityClp.class);
					intent.putExtra("FromScreen", "HomePage");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
					overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
				}
			}
		});
	}

	//Changing  application language
	@Override
	protected void attachBaseContext(Context newBase) {
		// Wraps the base context through LocaleHelper so that resources resolve in the app's
		// chosen language.
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}
	
	/**
	 * Posts the stored offline progress for the current chapter as object type 3. The object id,
	 * completion, page count and range string are read from the application object, and nothing is
	 * sent unless the object id is positive.
	 */
	private void updateDB() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("CustomerCourseId", mPref.getInt("customerCourseId", 0) + ""));
		nameValuePairs.add(new BasicNameValuePair("CustId", mPref.getInt("UserId", 0) + ""));
		nameValuePairs.add(new BasicNameValuePair("CourseId", mCourseId + ""));
		nameValuePairs.add(new BasicNameValuePair("LanguageId", mLanguageId + ""));
		nameValuePairs.add(new BasicNameValuePair("ChapterId", mListChapters.get(mListIndex).getChapterId() + ""));
		nameValuePairs.add(new BasicNameValuePair("ObjectTypeId", "3"));
		nameValuePairs.add(new BasicNameValuePair("ObjectId", mApplication.getObjectId() + ""));
		nameValuePairs.add(new BasicNameValuePair("Completed",mApplication.getCompleted() + ""));
		nameValuePairs.add(new BasicNameValuePair("ObjectCount",mApplication.getmObjectCount() + ""));
		// ObjectData is sent as "versionName,mDownloaded," followed by the stored range string.
		nameValuePairs.add(new BasicNameValuePair("ObjectData",versionName + "," + mDownloaded + ","+mApplication.getmObjectDataValueNoNetwork()));
		mLongTaskPostScorm = new LongRunningOperationPost(this,mCallbackPostScorm,  getResources().getString(R.string.App_Server)
				+ getResources().getString(R.string.Scorm_postURLUpdateProgress),nameValuePairs);
		if (mApplication.getObjectId() > 0){
			mLongTaskPostScorm.execute();
		}
		mCallbackPostScorm = new ApiResultCallback() {
			@Override
			public void getResult_Callback(String jsonObject, int responseCode) {
			}
		};
	}

	//OnBackPressed Go to List of Chapters
	public void onBackPressed() {
		// Hands back the launching intent with the current chapter index and result code 1, so the
		// caller can follow a chapter change made here.
		if(mIntent != null) {
			mIntent.putExtra("List_Index", mListIndex);
			setResult(1, mIntent);
		}
		super.onBackPressed();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only results not coming from the guide screen carry a new chapter index.
		if(requestCode != 2){
			mListIndex = intent.getIntExtra("List_Index", 0);
			if (mListIndex != mListIndexOld) {
				mListIndexOld = mListIndex;
			}
		}
		mTextProjectName.setText(mListChapters.get(mListIndex).getAreaTitle());
		// Any return reloads the list when online, so progress made on the guide screen is
		// reflected here.
		if(mCheckNetworkStatus)
		{
			retry();
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Saves the index pair and the chapter list that onCreate restores.
	 */
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("List_Index", mListIndex);
		outState.putInt("List_Index_Old", mListIndexOld);
		outState.putSerializable("list_chapterlist", mListChapters);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Loading state: the spinner is shown and the list and retry panel are hidden.
	 */
	public void showProgressBar() {
		mLayoutProgress.setVisibility(View.VISIBLE);
		mListStudyGuides.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.VISIBLE);
		mLayoutRetry.setVisibility(View.GONE);
	}

	public void showRetry(String mErrorMessage) {
		mLayoutProgress.setVisibility(View.VISIBLE);
		mListStudyGuides.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(mErrorMessage);
		mBtnRetry.setVisibility(View.VISIBLE);
	}

	/**
	 * Same panel as showRetry, but with a no-data message and no retry button, because an empty
	 * response is not an error.
	 */
	public void showNoChapterAvailable() {
		mLayoutProgress.setVisibility(View.VISIBLE);
		mListStudyGuides.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(getResources().getString(R.string.alert_nodatafound));
		mBtnRetry.setVisibility(View.GONE);
	}

	public void showListView() {
		if (mFooter != null) {
			// The footer is added at most once, because reloads call this again; a missing, empty
			// or "null" text adds no footer.
			if (!mFooter.equals("null") && !mFooter.equals("") && mListStudyGuides.getFooterViewsCount() == 0) {
				mFooterView = LayoutInflater.from(ActivityAvailableStudyGuides.this).inflate(R.layout.footer_layout, null);
				((TextView) mFooterView.findViewById(R.id.footer_text)).setText(mFooter);
				mListStudyGuides.addFooterView(mFooterView);
			}
		}

		mLayoutProgress.setVisibility(View.GONE);
		mListStudyGuides.setVisibility(View.VISIBLE);
		// A new adapter is created on each load. Each guide carries its own segment list, and the
		// shared progressItemList left by the last parsed guide is also passed in.
		AdapterAvailableStudyGuides mAdapter= new AdapterAvailableStudyGuides(this,
				R.layout.list_contentunderchapter, mListGuides,progressItemList);
		mListStudyGuides.setAdapter(mAdapter);
	}

	/**
	 * Shows the spinner and issues the GET for the current chapter; the response is handled by
	 * mCallbackStudyGuideList.
	 */
	public void retry() {
		showProgressBar();
		VolleyUtils mvolleyUtils = new VolleyUtils(this);
		mvolleyUtils.GET_METHOD(ActivityAvailableStudyGuides.this, mCallbackStudyGuideList,
				getResources().getString(R.string.App_Server)
				+ getResources().getString(R.string.StudyGuide_List_UrlV2)
				+ "customerCourseId=" + mCustomerCourseId
				+ "&custId=" + mUserId
				+ "&BrandId=" + mBrandId
				+ "&certificationId=" + mCertificationId
				+ "&chapterId=" + mListChapters.get(mListIndex).getChapterId()
				+ "&languageId=" + mLanguageId + "&courseId=" + mCourseId);
	}

	@Override
	protected void onDestroy() {
		// The listener is removed and the receiver unregistered from the context.
		networkStateReceiver.removeListener(this);
		// Matches the registration in onCreate, so the receiver does not outlive the activity.
		unregisterReceiver(networkStateReceiver);
		super.onDestroy();
	}

	private void updateProgress() {
		// Any average of 98 or more is displayed as a full 100% with the success drawable.
		if(mAveragePercentage>=98){
			mProgressbarCourse.setProgressDrawable(
					ContextCompat.getDrawable(this, R.drawable.progressbar_success));
			mProgressbarCourse.setProgress(100);
			mTextPercentageComplete.setText("100"+getResources().getString(R.string.text_percentagecomplete));
		} else {
			mProgressbarCourse.setProgressDrawable(
					ContextCompat.getDrawable(this, R.drawable.progressbar_progress));
			mProgressbarCourse.setProgress(mAveragePercentage);
			mTextPercentageComplete.setText(mAveragePercentage+getResources().getString(R.string.text_percentagecomplete));
		}
	}
	
	@Override
	public void networkAvailable() {
		mCheckNetworkStatus = true;
		// Stored offline progress is posted before the list reload.
		if (!mApplication.getmObjectDataValueNoNetwork().equals("")){
			updateDB();
		}
		retry();
	}
	
	@Override
	public void networkUnavailable() {
		// Losing the connection replaces the list with the retry panel.
		mCheckNetworkStatus = false;
        //Network not available
        showRetry("No Network Connection");
	}
}
