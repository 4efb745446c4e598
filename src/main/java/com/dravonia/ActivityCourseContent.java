/*
 * Shows one course's content summary. The header holds the course name, brand or days-left text,
 * logos and overall progress, and below it is a list of rows for chapters, simulated tests and
 * case studies built from a server response. onCreate reads course and user values from the
 * "Login" preferences and the launching intent, decides whether to offer a subscribe row, and sets
 * up the three API callbacks. It then either restores the list from saved state or waits for the
 * network receiver, whose networkAvailable calls retry() when nothing is loaded yet. retry() GETs
 * the content summary. mCallback puts a chapters row first and hands the JSON to
 * fetchChaptersFromjson, which adds the other rows and then either shows the list or first chains
 * a GET for about-course info. mListCourseContent is the state shared by the callbacks,
 * save/restore, onActivityResult and onBackPressed, and mSubscribed changes where back navigation
 * goes.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.util.AdapterCourseContent;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoAboutCourse;
import com.util.PojoContentUnderChapter;
import com.util.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the network listener so connectivity changes can start or re-show loading; the
 * listener is added in onCreate and removed in onDestroy.
 */
public class ActivityCourseContent extends AbsListViewBaseActivity1 implements NetworkStateReceiver.NetworkStateReceiverListener {

	/**
	 * Rows shown in the list. When mChapterCount > 0, index 0 is the chapters row added by
	 * mCallback, and onItemClick relies on that. onActivityResult and onBackPressed read or update
	 * index 0's completion.
	 */
	private ArrayList<PojoContentUnderChapter> mListCourseContent;
	/**
	 * Buckets filled by mCallbackGetAboutCourseInfo according to each item's course element type
	 * id 1 to 5.
	 */
	private ArrayList<PojoAboutCourse> mListAboutCourseInfo, mListAboutCourse, mListAdditionalBenefits, mListOtherCertifications, mListClassroomMaterials, mListPhysicalClasses;
	private AdapterCourseContent mAdapter;
	private TextView mTextCertification, mTextCertificationProvider, mTitlePreviousPage, mTxtNotification;
	private Intent mIntent;
	private View mFooterView;
	private ProgressBar mProgressbar;
	VolleyUtils volleyUtils;
	private LinearLayout mLayoutRetry;
	private PojoContentUnderChapter mPojo;
	private View mLayoutProgress;
	private Button mBtnRetry;
	private ProgressBar mProgressbarCourse;
	ImageView infoicon;
	private TextView mTextRetry, mTextPercentageComplete, mTextAboutCourseDesc, mTextAboutCourse, mImgAboutCourse;
	private ListView mListViewContentUnderCourse;
	private NetworkStateReceiver networkStateReceiver;
	/**
	 * Set by networkAvailable/networkUnavailable; the retry button only reloads when this is true.
	 */
	private Boolean mCheckNetworkStatus;
	private ApiResultCallback mCallback, mCallbackGetAboutCourseInfo, mCallbackAddCustomerCourses;
	private LongRunningOperationPost2 mLongPost;
	private String mStringImageLogo, mStringImageLogoAtp;
	private ImageLoadingListener mAnimateFirstListener = new AnimateFirstDisplayListener();
	private DisplayImageOptions mOptions;
	private ImageView mImageLogo, mImageLogoAtp;
	private LinearLayout mLayoutAtpLogo, mLayoutCourseLogo;
	private View mViewAboutCourse, mLayoutSubscribe, mViewSubscribe, mLayoutpercentage, mLayoutAboutCourse, mSeperatorLogos;
	private SharedPreferences mPref;
	/**
	 * mProgressedCourse is a percentage for UpdateProgress, where 98 or more is drawn as 100. The
	 * mNoOf* counts come from preferences and build the about-course summary line.
	 */
	private int mProgressedCourse, mChapterCount, mProgressedChapters, mNoOfVideos, mNoOfStudyGuides, mNoOfQuestions, mNoOfTerms, mUserId, mCourseId;
	private String mFooter, mAboutCourseContent, mCourseName, mBrandName;
	private TextView mTextSubscribe, mTextSubscribeRemaining, mImgSubscribe, mTextPercentageCompletecourse;
	private ArrayList<String> mListDataHeader;
	private AlertDialog.Builder mAlertBuilder;
	private Dialog mDialog;
	/**
	 * Course id sets read from preferences as strings; each is null when its key was never stored,
	 * so every use checks for null first or relies on an iterator guard.
	 */
	private Set<String> mCourseIds,mOtherSubscriptionCourseIds;
	private String mExpiryDate;
	private ArrayList<Integer> mListSubscribedClpCourseIds;
	private int certificationID;
	private Set<Integer> mElementTypeId;
	private TextView mTextPercentageCompletesubscription;
	/**
	 * Match counters, incremented when mCourseId appears in the matching id collection; zero means
	 * this course was not found there.
	 */
	private int mCustomerCourseId,mSubscribedClpCourseIdCount,mSubscribedOtherCourseIdCount;
	private boolean mSubscribed;
	private int mProviderType;
	private Set<String> mMyCertificationCourseIds;
	private TextView mTextWebinar, mImgWebinar, mTextPercentageCompletecourseWebinar, mTextWebinarDesc;
	/**
	 * mPublicCoursesCount and mClpProgramsCount are remaining subscription slots, computed as 3
	 * minus the stored subscribed count.
	 */
	private int mPublicCoursesCount,mClpProgramsCount,mCertificationCourseIdCount;
	/**
	 * Shared iterator, first created over the certification course ids and possibly replaced with
	 * the other-subscription ids; iterating consumes it, so only one branch can count matches with
	 * it.
	 */
	private Iterator mIterator;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coursecontent);
		// All per-user and per-course values below come from this preferences file, while chapter
		// count, logos, branding, expiry and progress come from the intent.
		mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
		mListViewContentUnderCourse = (ListView) findViewById(R.id.list_contentundercourse);
		mTextCertification = (TextView) findViewById(R.id.text_certification);
		mTextCertificationProvider = (TextView) findViewById(R.id.text_certificationprovider);
		mTitlePreviousPage = (TextView) findViewById(R.id.title_previousPage);
		mSeperatorLogos=(View)findViewById(R.id.seperator_logos);
		mImageLogo = (ImageView) findViewById(R.id.img_course);
		mImageLogoAtp = (ImageView) findViewById(R.id.image_logo_ATP);
		mLayoutAtpLogo = (LinearLayout) findViewById(R.id.layout_atplogo);
		mLayoutCourseLogo = (LinearLayout) findViewById(R.id.layout_courselogo);
		mTitlePreviousPage.setText(getResources().getString(R.string.title_courseContentpage));
		mProgressbarCourse = (ProgressBar) findViewById(R.id.progressbar);
		mTextPercentageComplete = (TextView) findViewById(R.id.text_percentagecomplete);
		mLayoutProgress = findViewById(R.id.layout_progressinfo);
		mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
		mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
		mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
		mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);
		mTxtNotification = (TextView) findViewById(R.id.txt_notification);
		// Provider type 5 shows the notification text, and provider types 1 and 4 skip the
		// about-info request in fetchChaptersFromjson.
		mProviderType = getSharedPreferences("Login", Context.MODE_PRIVATE).getInt("ProviderType", 0);

		// subscribe layout
		mLayoutSubscribe = findViewById(R.id.layout_Subscribe);
		mViewSubscribe = findViewById(R.id.view_subscribe);
		infoicon = (ImageView) mLayoutSubscribe.findViewById(R.id.infoicon);

		mIntent = getIntent();
		mCourseName = mPref.getString("CourseName", "");
		mBrandName = mPref.getString("BrandName", "");
		mUserId = mPref.getInt("UserId", 0);
		mNoOfVideos = mPref.getInt("NoOfVideos", 0);
		mNoOfStudyGuides = mPref.getInt("NoOfStudyGuides", 0);
		mNoOfQuestions = mPref.getInt("NoOfQuestions", 0);
		mNoOfTerms = mPref.getInt("NoOfTerms", 0);
		certificationID = mPref.getInt("CertificationId", 0);
		mMyCertificationCourseIds = mPref.getStringSet("MyCertificationCourseIds", null);
		mOtherSubscriptionCourseIds=mPref.getStringSet("MyOtherSubscriptionCourseIds", null);
		mCourseIds = mPref.getStringSet("ListCourseIds", null);
		// register connection status listener
		networkStateReceiver = new NetworkStateReceiver();
		networkStateReceiver.addListener(this);
		this.registerReceiver(networkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		volleyUtils = new VolleyUtils(this);
		// code to display no videos questions,study guides and terms
		if (mNoOfVideos > 0)
			mAboutCourseContent = mNoOfVideos + getResources().getString(R.string.title_videolistpage);
		if (mNoOfQuestions > 0) {
			if (mAboutCourseContent != null)
				mAboutCourseContent += ", " + mNoOfQuestions + getResources().getString(R.string.title_practice);
			else
				mAboutCourseContent = mNoOfQuestions + getResources().getString(R.string.title_practice);
		}
		if (mNoOfStudyGuides > 0) {
			if (mAboutCourseContent != null)
				mAboutCourseContent += ", " + mNoOfStudyGuides + getResources().getString(R.string.title_studyguidepage);
			else
				mAboutCourseContent = mNoOfStudyGuides + getResources().getString(R.string.title_studyguidepage);
		}
		if (mNoOfTerms > 0) {
			if (mAboutCourseContent != null)
				mAboutCourseContent += ", " + mNoOfTerms + getResources().getString(R.string.text_terms_definition);
			else
				mAboutCourseContent = mNoOfTerms + getResources().getString(R.string.text_terms_definition);
		}
		// Remaining slots: 1 subscribed public course gives 3 - 1 = 2, shown as "(2<remaining>)".
		// With more than 3 subscribed the result is negative and fails the 0 < n <= 3 checks
		// below.
		mPublicCoursesCount=3-mPref.getInt("SubscribedPublicCourses_Count", 0);
		mClpProgramsCount=3-mPref.getInt("SubscribedCLPrograms_Count", 0);
		mChapterCount = mIntent.getIntExtra("Chapter_Count", 0);
		mCourseId = mPref.getInt("CourseId", 0);
		mCustomerCourseId=mPref.getInt("customerCourseId", 0);
		mStringImageLogo = mIntent.getStringExtra("Image_Logo");
		mStringImageLogoAtp = mIntent.getStringExtra("Image_Logo_ATP");
		int mBrandingType = mIntent.getIntExtra("BrandingType", 0);
		mExpiryDate = mIntent.getStringExtra("Course_Expiry");
		mListSubscribedClpCourseIds = getIntent().getIntegerArrayListExtra("ListSubscribedCLPCourseIds");
		// The subscribe row starts hidden, and only the PackageId 32 branches below can make it
		// visible.
		mLayoutSubscribe.setVisibility(View.GONE);
		mViewSubscribe.setVisibility(View.GONE);
		// The CLP branch counts certification matches through this iterator.
		if(mMyCertificationCourseIds!=null){
			mIterator = mMyCertificationCourseIds.iterator();
		}
		if (mPref.getInt("PackageId", 0) == 32){
			// The FromScreen extra is dereferenced directly here, so the launching intent must
			// supply it whenever PackageId is 32.
			if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("CourseCatalogue")) {
				mImgSubscribe = (TextView) mLayoutSubscribe.findViewById(R.id.text_contentlogo);
				mTextSubscribe = (TextView) mLayoutSubscribe.findViewById(R.id.text_contentName);
				mTextSubscribeRemaining = (TextView) mLayoutSubscribe.findViewById(R.id.text_numbercontent);
				mTextPercentageCompletesubscription = (TextView) mLayoutSubscribe.findViewById(R.id.text_percentagecomplete);
				mTextPercentageCompletesubscription.setVisibility(View.GONE);
				// Public slots remain, so the row advertises the remaining count, and tapping it
				// asks for confirmation through show_dialogandexit before subscribing.
				if(mPublicCoursesCount >0 && mPublicCoursesCount <= 3){
					mLayoutSubscribe.setVisibility(View.VISIBLE);
					mViewSubscribe.setVisibility(View.VISIBLE);
					infoicon.setVisibility(View.VISIBLE);
					infoicon.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The count is re-read at click time. Zero subscribed shows the
							// generic full-access dialog; otherwise the message embeds the current
							// count.
							if(mPref.getInt("SubscribedPublicCourses_Count", 0)==0){
								calldailog_FullAccess();
							}
							else{
								calldailog(getResources().getString(R.string.text_mes_selection)+" "+mPref.getInt("SubscribedPublicCourses_Count", 0)+" "+getResources().getString(R.string.text_mes_selection_othercourses));
							}
						}
					});
					mImgSubscribe.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_subscribetothisprogram));
					mTextSubscribe.setText(getResources().getString(
							R.string.text_sub_program));
					mTextSubscribeRemaining.setText(getResources().getString(
							R.string.text_mes_access)
							+ "(" + mPublicCoursesCount + getResources().getString(R.string.text_remaining) + ")");

					mLayoutSubscribe.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							show_dialogandexit(getResources().getString( R.string.alert_message1), getResources()
									.getString(R.string.dailog_alert));
						}
					});
				}
				else{
					// No public slots remain, so check whether this course is already among the
					// other subscriptions. If that set is absent, the certification iterator from
					// onCreate is scanned instead.
					if(mOtherSubscriptionCourseIds!=null){
						mIterator = mOtherSubscriptionCourseIds.iterator();
					}
					if(mIterator!=null){
						while (mIterator.hasNext()) {
							if(Integer.toString(mCourseId).equals(mIterator.next())){
								mSubscribedOtherCourseIdCount++;
							}
						}
					}
					// Only when the course was not found is a full-access row shown. Its click
					// handler is empty, so the info icon is the only interaction.
					if(mSubscribedOtherCourseIdCount==0) {
						mLayoutSubscribe.setVisibility(View.VISIBLE);
						mViewSubscribe.setVisibility(View.VISIBLE);
						infoicon.setVisibility(View.VISIBLE);
						infoicon.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								calldailog_USD2(getResources().getString(R.string.text_mes_alreadysubcribed_othercourses));
							}
						});
						mImgSubscribe.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_subscribetothisprogram));
						mTextSubscribe.setText(getResources().getString(
								R.string.text_mes_subscribeaccess));
						mTextSubscribeRemaining.setText(getResources().getString(
								R.string.text_mes_fullaccess));
						mLayoutSubscribe.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
					}
				}
			}
			
			// Code if it from CLP
			else if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("CLPCatalogue")) {
				mImgSubscribe = (TextView) mLayoutSubscribe.findViewById(R.id.text_contentlogo);
				mTextSubscribe = (TextView) mLayoutSubscribe.findViewById(R.id.text_contentName);
				mTextSubscribeRemaining = (TextView) mLayoutSubscribe.findViewById(R.id.text_numbercontent);
				mTextPercentageCompletesubscription = (TextView) mLayoutSubscribe.findViewById(R.id.text_percentagecomplete);
				mTextPercentageCompletesubscription.setVisibility(View.GONE);
				// Counts this course among the certification ids, held as strings, so mCourseId is
				// compared through Integer.toString.
				if(mIterator!=null){
				while (mIterator.hasNext()) {
					if(Integer.toString(mCourseId).equals(mIterator.next())){
						mCertificationCourseIdCount++;
					}
				}
				}
				// A stored CourseLevel of 2, which mCallbackAddCustomerCourses writes after
				// subscribing, also counts as already certified.
				if(mPref.getInt("CourseLevel", 0)==2){
					mCertificationCourseIdCount++;
				}
				// CLP slots remain, from 1 to 3.
				if(mClpProgramsCount>0&&mClpProgramsCount<=3){
					// With a non-empty list of subscribed CLP ids, the row is shown only if the
					// course is neither in that list nor certified. The info icon is made visible
					// either way.
					if (mListSubscribedClpCourseIds != null && mListSubscribedClpCourseIds.size()!=0) {
						for (int i = 0; i < mListSubscribedClpCourseIds.size(); i++) {
							if (mCourseId == mListSubscribedClpCourseIds.get(i))
								mSubscribedClpCourseIdCount++;
						}
						infoicon.setVisibility(View.VISIBLE);
						
						// Both counters at zero means the course is not yet covered, so the
						// remaining-slot row and its subscribe and info handlers are set up.
						if(mSubscribedClpCourseIdCount==0&&mCertificationCourseIdCount==0){
							mLayoutSubscribe.setVisibility(View.VISIBLE);
							mViewSubscribe.setVisibility(View.VISIBLE);
							mImgSubscribe.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_subscribetothisprogram));
							mTextSubscribe.setText(getResources().getString(
									R.string.text_sub_program));
							mTextSubscribeRemaining.setText(getResources().getString(
									R.string.text_mes_access)
									+ "(" + mClpProgramsCount + getResources().getString(R.string.text_remaining) + ")");
							
							mLayoutSubscribe.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									show_dialogandexit(getResources().getString( R.string.alert_message1), getResources()
											.getString(R.string.dailog_alert));
								}
							});
							infoicon.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if(mPref.getInt("SubscribedCLPrograms_Count", 0)==0){
										calldailog_FullAccess();
									}
									else{
										calldailog(getResources().getString(R.string.text_mes_selection)+" "+mPref.getInt("SubscribedCLPrograms_Count", 0)+" "+getResources().getString(R.string.text_mes_selection_CLP));
									}
									
								}
							});
						}
					}else {
						// No subscribed CLP id list, or an empty one, so the row is offered
						// without checking matches.
						mLayoutSubscribe.setVisibility(View.VISIBLE);
						mViewSubscribe.setVisibility(View.VISIBLE);
						infoicon.setVisibility(View.VISIBLE);
						infoicon.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(mPref.getInt("SubscribedCLPrograms_Count", 0)==0){
									calldailog_FullAccess();
								}
								else{
									calldailog(getResources().getString(R.string.text_mes_selection)+" "+mPref.getInt("SubscribedCLPrograms_Count", 0)+" "+getResources().getString(R.string.text_mes_selection_CLP));
								}
								
							}
						});

						mImgSubscribe.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_subscribetothisprogram));
						mTextSubscribe.setText(getResources().getString(
								R.string.text_sub_program));
						mTextSubscribeRemaining.setText(getResources().getString(
								R.string.text_mes_access)
								+ "(" + mClpProgramsCount + getResources().getString(R.string.text_remaining) + ")");

						mLayoutSubscribe.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								show_dialogandexit(getResources().getString( R.string.alert_message1), getResources()
										.getString(R.string.dailog_alert));
							}
						});
					}
				}
				else{
					// No CLP slots remain, so the full-access row appears only for courses not
					// already certified.
					if(mCertificationCourseIdCount==0){
						mLayoutSubscribe.setVisibility(View.VISIBLE);
						mViewSubscribe.setVisibility(View.VISIBLE);
						infoicon.setVisibility(View.VISIBLE);
						infoicon.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								calldailog_USD2(getResources().getString(R.string.text_mes_alreadysubcribed_othercourses));
							}
						});
						mImgSubscribe.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_subscribetothisprogram));
						mTextSubscribe.setText(getResources().getString(
								R.string.text_mes_subscribeaccess));
						mTextSubscribeRemaining.setText(getResources().getString(
								R.string.text_mes_fullaccess));

						mLayoutSubscribe.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}
						});
					}
				}
				
			}
		}
		
		mLayoutAboutCourse = findViewById(R.id.layout_AboutCourse);
		mViewAboutCourse = findViewById(R.id.view_AboutCourse);
		// The about-course row reuses the same child ids as the subscribe row, so the same lookups
		// work inside a different parent.
		mImgAboutCourse = (TextView) mLayoutAboutCourse.findViewById(R.id.text_contentlogo);
		mTextAboutCourse = (TextView) mLayoutAboutCourse.findViewById(R.id.text_contentName);
		mTextAboutCourseDesc = (TextView) mLayoutAboutCourse.findViewById(R.id.text_numbercontent);
		mTextPercentageCompletecourse = (TextView) mLayoutAboutCourse.findViewById(R.id.text_percentagecomplete);

		mTextAboutCourse.setText(getResources().getString(R.string.text_about_course));
		// May be null when every count was zero, which leaves the description empty.
		mTextAboutCourseDesc.setText(mAboutCourseContent);
		mTextAboutCourseDesc.setSingleLine(true);
		mTextAboutCourseDesc.setEllipsize(TextUtils.TruncateAt.END);
		mTextAboutCourseDesc.setPadding(0, 0, 20, 0);
		mImgAboutCourse.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_about));
		mTextPercentageCompletecourse.setVisibility(View.GONE);

		// Opens the instructor-led classes screen tagged with FromScreen "AboutCourse".
		mLayoutAboutCourse.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {
			Intent i = new Intent(ActivityCourseContent.this, ActivityInstructorLedClasses.class);
			i.putExtra("FromScreen", "AboutCourse");
			startActivity(i);}
		});
		
		mBtnRetry.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mCheckNetworkStatus)
					retry();
			}
		});
		// Placeholder for empty or failed URIs, memory and disk caching, and RGB_565 bitmaps,
		// which use 2 bytes per pixel instead of 4 for ARGB_8888, with a 300 ms fade.
		mOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.place_holder)
				.showImageOnFail(R.drawable.place_holder).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();
		mTitlePreviousPage.setOnClickListener(new View.OnClickListener() {public void onClick(View v) {onBackPressed();}});
		// The logo load starts before the branding checks below, which may then hide its
		// container.
		imageLoader.displayImage(mStringImageLogo, mImageLogo, mOptions, mAnimateFirstListener);

		if (mProviderType == 5) {
			mTxtNotification.setVisibility(View.VISIBLE);
		}
		mTxtNotification.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivityCourseContent.this, ActivityChatMessageGroups.class);
				startActivity(intent);
			}
		});
		// For branding type 2 only the days-left text shows, and the course logo and separator are
		// hidden. For example, expiry "15" shows "15<days left>", while "0" or a negative value
		// hides the text.
		if (mBrandingType == 2) {
			if (mExpiryDate != null && !mExpiryDate.equals("")) {
				if (Integer.parseInt(mExpiryDate) > 0)
					mTextCertificationProvider.setText(mExpiryDate
							+ getResources().getString(R.string.text_daysleft));
				else {
					mTextCertificationProvider.setVisibility(View.GONE);
				}

			} else {
				mTextCertificationProvider.setText("");
			}
			mLayoutCourseLogo.setVisibility(View.GONE);
			mSeperatorLogos.setVisibility(View.GONE);
		} else {
			// For other branding types the brand name always shows. A positive expiry appends it,
			// so "7" gives "<brand> | 7<days left>".
			if (mExpiryDate != null && !mExpiryDate.equals("")) {
				if (Integer.parseInt(mExpiryDate) > 0)
					mTextCertificationProvider.setText(mBrandName + " | " + mExpiryDate
							+ getResources().getString(R.string.text_daysleft));
				else {
					mTextCertificationProvider.setText(mBrandName);
				}

			} else {
				mTextCertificationProvider.setText(mBrandName);
			}
			// The literal string "null" is treated like a missing URI, and either missing logo
			// also hides the separator between them.
			if (mStringImageLogoAtp == null || mStringImageLogoAtp.equals("null")) {
				mLayoutAtpLogo.setVisibility(View.GONE);
				mSeperatorLogos.setVisibility(View.GONE);
			}
			if (mStringImageLogo == null || mStringImageLogo.equals("null") || mStringImageLogo.equals("") ) {
				mLayoutCourseLogo.setVisibility(View.GONE);
				mSeperatorLogos.setVisibility(View.GONE);
			}
		}
		imageLoader.displayImage(mStringImageLogoAtp, mImageLogoAtp, mOptions, mAnimateFirstListener);
		// Progress extras must be read before UpdateProgress draws the header bar.
		mProgressedCourse = mIntent.getIntExtra("Progressed_Course", 0);
		mProgressedChapters = mIntent.getIntExtra("Progressed_Chapters", 0);
		mFooter = mIntent.getStringExtra("Footer");
		UpdateProgress();
		mTextCertification.setText(mCourseName);
		
		//code to call about section webservice
		mCallbackGetAboutCourseInfo = new ApiResultCallback() {			
			@Override
			public void getResult_Callback(String result, int responseCode) {
				// Runs after fetchChaptersFromjson has filled mListCourseContent; this response
				// only sorts about-course items and then triggers display of that list.
				if (responseCode == 200) {
					try {
						Gson gson;
						Type type;
						mListAboutCourseInfo = new ArrayList<>();
						mElementTypeId = new HashSet<>();
						mListAboutCourse = new ArrayList<>();
						mListAdditionalBenefits = new ArrayList<>();
						mListOtherCertifications = new ArrayList<>();
						mListClassroomMaterials = new ArrayList<>();
						mListPhysicalClasses = new ArrayList<>();
						gson = new Gson();
						// A TypeToken keeps the generic element type, which erasure would
						// otherwise lose, so Gson builds PojoAboutCourse objects.
						type = new TypeToken<ArrayList<PojoAboutCourse>>() {
						}.getType();
						mListAboutCourseInfo = gson.fromJson(result, type);
						// Only a non-empty about-info response leads to the list display below.
						if (mListAboutCourseInfo.size() > 0) {
							for (int i = 0; i < mListAboutCourseInfo.size(); i++) {
								String rep = mListAboutCourseInfo.get(i).getCourseElementIconSmall();
								String rep1 = mListAboutCourseInfo.get(i).getCourseElementIconLarge();
								// String.replace swaps every "web" for "android/" plus the density
								// bucket. For example, ".../web/a.png" on a 320 dpi screen becomes
								// ".../android/XHDPI/a.png".
								if (rep != null)
									mListAboutCourseInfo.get(i).setCourseElementIconSmall(rep.replace("web", "android/" + getDisplayMetrics()));
								if (rep1 != null)
									mListAboutCourseInfo.get(i).setCourseElementIconLarge(rep1.replace("640", "960"));
								// Type ids other than 1 to 5 are dropped. Type 5 is kept only when
								// the stored BrandId is 6 or 11.
								switch (mListAboutCourseInfo.get(i).getCourseElementTypeId()) {

									case 1:
										mElementTypeId.add(1);
										mListAboutCourse.add(mListAboutCourseInfo.get(i));
										break;
									case 2:
										mElementTypeId.add(2);
										mListAdditionalBenefits.add(mListAboutCourseInfo.get(i));
										break;
									case 3:
										mElementTypeId.add(3);
										mListOtherCertifications.add(mListAboutCourseInfo.get(i));
										break;
									case 4:
										mElementTypeId.add(4);
										mListClassroomMaterials.add(mListAboutCourseInfo.get(i));
										break;
									case 5:
										if(mPref.getInt("BrandId",0)==6||mPref.getInt("BrandId",0)==11){
										mElementTypeId.add(5);
										mListPhysicalClasses.add(mListAboutCourseInfo.get(i));
									}
										break;	
								}
							}

							// Headers follow the HashSet's iteration order, not response order;
							// types 3 and 4 contribute no header.
							mListDataHeader = new ArrayList<>();
							
							
							for (Integer c : mElementTypeId) {
								switch(c) {
                                   case 1:
                                	   mListDataHeader.add(getResources().getString(R.string.text_aboutcourse));
                                	   break;
                                   case 2:
                                	   mListDataHeader.add(getResources().getString(R.string.text_additionalbenefits));
                                	   break;
                                   case 5:
                                       mListDataHeader.add(getResources().getString(R.string.header_PhysicalClasses));
                                	   break;
 
								}
							}
							// The about-info request only gates when the content list appears; the
							// rows themselves come from the earlier summary response.
							if (mListCourseContent.size() > 0) {
								showListView();
								mAdapter = new AdapterCourseContent(
										ActivityCourseContent.this,
										R.layout.list_enrolledcoursepattern,
										mListCourseContent);
								mListViewContentUnderCourse
										.setAdapter(mAdapter);
							} else {

								showNoChapterAvailable();
							}

						}
					} catch (Exception e) {
						// Any parse or UI failure in this callback falls back to the retry view.
						showRetry(getResources().getString(R.string.alert_error));
					}
				} else {
					// Retry loads the content again from the start
					mListCourseContent.clear();
					// The list was cleared just above, so networkAvailable or the retry button
					// rebuilds it from the first row.
					showRetry(getResources().getString(R.string.alert_error));
				}
			}
		};
		
		// callback for add customer course
		
		mCallbackAddCustomerCourses = new ApiResultCallback() {
			
			@Override
			public void getResult_Callback(String result, int responseCode) {
				// On success: confirmation dialog, mSubscribed set so back navigation goes to
				// ActivityClp, and CourseLevel 2 persisted so later checks treat the course as
				// subscribed. Other response codes are ignored here.
				if (responseCode == 200) {
					try {
						show_dialog(
								getResources()
										.getString(
												R.string.alert_successmessage),
								getResources()
										.getString(R.string.dailog_alert));
						mSubscribed = true; 
						SharedPreferences.Editor editor = mPref.edit();
						editor.putInt("CourseLevel", 2);
						editor.apply();
					} catch (Exception e) {
						showRetry(getResources().getString(
								R.string.alert_error));
					}

				}
			}
		};
		
		mCallback = new ApiResultCallback() {

			@Override
			public void getResult_Callback(String result, int responseCode) {
				// A result of exactly "error" is reported as no network; any other non-200 code
				// shows the generic error.
				if (result.equals("error")) {
					showRetry(getResources()
							.getString(R.string.alert_nonetwork));

				} else if (responseCode != 200) {

					showRetry(getResources()
							.getString(R.string.alert_error));
				} else {
					try {
						// The chapters row is added before the parsed rows so it sits at index 0,
						// which onItemClick and onActivityResult assume. A count of 1 uses the
						// singular label ("1<chapter>"), and 5 gives "5<chapters>".
						if (mChapterCount > 0) {
							mPojo = new PojoContentUnderChapter();
							mPojo.setItem_Name(getResources().getString(R.string.title_chaptersListpage));
							// The English name is fixed here whatever the app locale.
							mPojo.setItem_Name_onlyenglish("Study Material");
							mPojo.setIscompleted(mProgressedChapters);
							if (mChapterCount == 1)
								mPojo.setNumber_contentInside_toDisplay(mChapterCount + getResources().getString(R.string.title_chapter));
							else
								mPojo.setNumber_contentInside_toDisplay(mChapterCount + getResources().getString(R.string.title_chapters));
							mPojo.setNumber_contentInside(mChapterCount);
							mListCourseContent.add(mPojo);
						}
						fetchChaptersFromjson(result);
					} catch (Exception e) {
						showRetry(getResources()
								.getString(R.string.alert_error));
					}
				}
			}
		};
		// On re-creation the saved rows are reused without a request, and an empty saved list
		// shows the no-data message with a retry button.
		if (savedInstanceState != null) {
			mListCourseContent = (ArrayList<PojoContentUnderChapter>) savedInstanceState
					.getSerializable("list_coursecontent");
			if (mListCourseContent.size() > 0) {
				showListView();
				mAdapter = new AdapterCourseContent(this,
						R.layout.list_enrolledcoursepattern,
						mListCourseContent);
				mListViewContentUnderCourse.setAdapter(mAdapter);
			} else {
				showRetry(getResources().getString(R.string.alert_nodatafound));
			}
		} else {
			// A fresh empty list; loading starts once networkAvailable finds it empty.
			mListCourseContent = new ArrayList<>();
		}
		mListViewContentUnderCourse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> a, View v, int position, long id) {
						if (position >= mListCourseContent.size()) return;		//Footer row is not course content
						// Opened with request code 1 so onActivityResult can take the chapter
						// progress and checkout result when it returns.
						if (position == 0 && mChapterCount > 0) {
							Intent intent = new Intent(ActivityCourseContent.this, ActivityChapterUnderCourse.class);
							intent.putExtra("Footer", mFooter);
							intent.putExtra("FromScreen", getIntent().getStringExtra("FromScreen"));
							startActivityForResult(intent, 1);
							overridePendingTransition(R.anim.left_in, R.anim.left_out);

						} else if (mListCourseContent.get(position).getObjectId() == 11) {
							Intent i = new Intent(ActivityCourseContent.this, ActivityBubbleManHome.class);
							i.putExtra("Footer", mFooter);
							i.putExtra("CourseName", mCourseName);
							i.putExtra("BrandName", mBrandName);
							startActivity(i);
						} else if (mListCourseContent.get(position).getObjectId() == 8) {
							Intent i = new Intent(ActivityCourseContent.this, ActivitySimulatedTestHome.class);
							i.putExtra("Footer", mFooter);
							i.putExtra("FromScreen", "CourseContent");
							startActivity(i);
							overridePendingTransition(R.anim.left_in, R.anim.left_out);


						}
					}
				});
	}

	@Override
	protected void attachBaseContext(Context base) {
		// Wraps the base context so resources resolve in the locale chosen through LocaleHelper.
		super.attachBaseContext(LocaleHelper.onAttach(base));
	}
	
	@Override
	public void onBackPressed() {
		// When not subscribed, row 0's completion is returned to the caller with result code 1. An
		// empty list sets no result.
		if (!mSubscribed) {
			if (mListCourseContent != null && mListCourseContent.size() > 0) {
				mSubscribed=false;
				mIntent.putExtra("Progressed_Course", mListCourseContent.get(0).getIscompleted());
				mIntent.putExtra("Progressed_Course_toDisplay", mListCourseContent.get(0).getIscompleted());
				mIntent.putExtra("FromScreen","CourseContent");
				mIntent.putExtra("Subscribed",mSubscribed);
				setResult(1, mIntent);
			} 
		}
		else {
			// After subscribing, ActivityClp is started with CLEAR_TOP, which removes activities
			// above an existing instance of it in the task.
			Intent i = new Intent(ActivityCourseContent.this,ActivityClp.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.putExtra("Subscribed",mSubscribed);
			i.putExtra("FromScreen",getIntent().getStringExtra("FromScreen"));
			startActivity(i);			
		}
		// The activity finishes in both cases, with a slide-out transition.
		super.onBackPressed();
		super.overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	}

	@Override
	public void networkAvailable() {
		mCheckNetworkStatus = true;
		// Data is already loaded, so the list is re-shown with a fresh adapter. showListView hides
		// the progress layout that showProgressBar just made visible, and an empty list triggers a
		// full reload.
		if (mListCourseContent.size() > 0) {
			showProgressBar();
			showListView();
			mAdapter = new AdapterCourseContent(ActivityCourseContent.this,
					R.layout.list_enrolledcoursepattern, mListCourseContent);
			mListViewContentUnderCourse.setAdapter(mAdapter);
		} else if (mListCourseContent.size()<=0) {
			retry();
		}
	}

	@Override
	public void networkUnavailable() {
		mCheckNetworkStatus = false;
		// Losing the network only replaces the screen when nothing has been loaded; loaded rows
		// stay visible.
		if (mListCourseContent.size() <= 0) {
			showRetry(getResources().getString(R.string.alert_nonetwork));
		}

	}
	
	/**
	 * mDialog is a shared field; each dialog method overwrites it, so OK dismisses whichever
	 * dialog was created last.
	 */
	public void show_dialog(String content, String title) {
		
		mAlertBuilder= new AlertDialog.Builder(this);
		mAlertBuilder.setTitle(title+ " !!");
		mAlertBuilder.setMessage(content);
		mAlertBuilder.setCancelable(false);
		mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mDialog.dismiss();
					}
				});
		mDialog=mAlertBuilder.create();
		mDialog.show();
	}
	
	/**
	 * Confirmation before subscribing. OK hides the subscribe row and posts an AddCustomerCourses
	 * request whose response goes to mCallbackAddCustomerCourses; Cancel only closes the dialog.
	 */
	public void show_dialogandexit(String content, String title) {
		mAlertBuilder = new AlertDialog.Builder(this); 
		mAlertBuilder.setTitle(title + " !!");
		mAlertBuilder.setMessage(content);
		mAlertBuilder.setCancelable(false);
		mAlertBuilder.setPositiveButton(getResources().getString(R.string.alert_button_ok),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						mLayoutSubscribe.setVisibility(View.GONE);
						mViewSubscribe.setVisibility(View.GONE);
						mDialog.dismiss();
						// The form sends the user id, course id, a one-month extension with zero
						// extra days, branding type, ATP id, course level 2 and an upgrade flag.
						List<NameValuePair> nameValuePairs = new ArrayList<>(2);
						nameValuePairs.add(new BasicNameValuePair("CustId", ""+ getSharedPreferences("Login",Context.MODE_PRIVATE)
								.getInt("UserId", 0)));
						nameValuePairs.add(new BasicNameValuePair("CourseId",""+ mCourseId));
						nameValuePairs.add(new BasicNameValuePair("ExtDays", "0"));						
						nameValuePairs.add(new BasicNameValuePair("ExtMonths","1"));
						nameValuePairs.add(new BasicNameValuePair("BrandingType",""+ getSharedPreferences("Login",Context.MODE_PRIVATE)
								.getInt("Branding_Type", 0)));
						nameValuePairs.add(new BasicNameValuePair("ATPId",""+ getSharedPreferences("Login",Context.MODE_PRIVATE)
								.getInt("ATP_Id", 0)));
						nameValuePairs.add(new BasicNameValuePair("CourseLevel","2"));
						nameValuePairs.add(new BasicNameValuePair("Course_ValidTill","8-11-2015"));
						nameValuePairs.add(new BasicNameValuePair("IsUpgrade","true"));
						mLongPost = new LongRunningOperationPost2(ActivityCourseContent.this, mCallbackAddCustomerCourses,getResources().getString(R.string.App_Server)+ getResources().getString(R.string.AddCustomerCourses_Url),nameValuePairs, false);
						mLongPost.execute();
						
					}
				});
		mAlertBuilder.setNegativeButton(getResources().getString(R.string.alert_button_cancel),new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mDialog.dismiss();
					}
				});
		mDialog=mAlertBuilder.create();
		mDialog.show();

	}

	/**
	 * Loading state: progress layout with spinner, list hidden, retry controls hidden.
	 */
	public void showProgressBar() {
		mLayoutProgress.setVisibility(View.VISIBLE);
		mListViewContentUnderCourse.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.VISIBLE);
		mLayoutRetry.setVisibility(View.GONE);
	}

	/**
	 * Error state: the list is hidden and the message appears with an active retry button.
	 */
	public void showRetry(String message) {

		mLayoutProgress.setVisibility(View.VISIBLE);
		mListViewContentUnderCourse.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(message);
		mBtnRetry.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Same as showRetry but the button is hidden, so only a later networkAvailable call with an
	 * empty list reloads.
	 */
	public void showNoChapterAvailable() {

		mLayoutProgress.setVisibility(View.VISIBLE);
		mListViewContentUnderCourse.setVisibility(View.GONE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(getResources().getString(R.string.alert_nodatafound));
		mBtnRetry.setVisibility(View.GONE);
	}

	public void showListView() {
		// Each call inflates and adds a new footer view to the list, and the shared infoicon field
		// is repointed to this footer's icon.
		mFooterView = (LayoutInflater.from(this).inflate(
				R.layout.footer_layout, null));
		RelativeLayout layoutSubscription = (RelativeLayout) mFooterView
					.findViewById(R.id.layout_Subscription);
			infoicon = (ImageView) mFooterView.findViewById(R.id.infoicon);
			LinearLayout layoutfooter = (LinearLayout) mFooterView
					.findViewById(R.id.footer_layout);
			TextView textviewfooter = (TextView) mFooterView
					.findViewById(R.id.footer_text);

			mListViewContentUnderCourse.addFooterView(mFooterView);
			// The footer's subscription area appears only for PackageId 0 or 31 when arriving from
			// either catalogue screen.
			if(mPref.getInt("PackageId", 0)==0 || mPref.getInt("PackageId", 0)==31) {
				if (getIntent().getStringExtra("FromScreen")
						.equalsIgnoreCase("CourseCatalogue") ||  getIntent().getStringExtra("FromScreen")
						.equalsIgnoreCase("CLPCatalogue")){
					layoutSubscription.setVisibility(View.VISIBLE);
					infoicon.setVisibility(View.VISIBLE);
				}
			}
			// Footer text is filled only while exactly one footer is attached, which is true on
			// the first call to this method.
			if (mFooter != null && !mFooter.equals("null") && !mFooter.equals("") && mListViewContentUnderCourse.getFooterViewsCount() == 1) {
				textviewfooter.setText(mFooter);
				layoutfooter.setVisibility(View.VISIBLE);
			}
			mLayoutProgress.setVisibility(View.GONE);
			mListViewContentUnderCourse.setVisibility(View.VISIBLE);
			layoutSubscription.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}

			});
			infoicon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					calldailog_FullAccess();
				}
			});
		}
		

	

	/**
	 * The content-summary GET carries customer course id, course id and user id, with language id
	 * fixed to 1; mCallback handles the response.
	 */
	public void retry() {
		showProgressBar();
		VolleyUtils.GET_METHOD(this, mCallback, getResources().getString(
				R.string.App_Server)+getResources().getString(R.string.GetCourseContentSummary_Url)+"customerCourseId=" + mCustomerCourseId+"&courseId="+mCourseId + "&custId="+mUserId+"&languageId=1");

	}

	// parsing json into PojoContentUnderChapter items
	protected void fetchChaptersFromjson(String result) {

		try {
			JSONArray jsonarray = new JSONArray(result);
			for (int i = 0; i < jsonarray.length(); i++) {
				JSONObject json = jsonarray.getJSONObject(i);
				try {
					mPojo = new PojoContentUnderChapter();
					mPojo.setNumber_contentInside(json.getInt("ObjectTypeCount"));
					try {
						mPojo.setObjectId(json.getInt("ObjectTypeId"));
						mPojo.setIscompleted(json.getInt("Completed"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Simulated tests (id 8). Only the first stored course id is compared: at
					// CourseLevel 1 with a match, the row shows a single test. Otherwise a count
					// of 3 gives "3<tests>", and 1 or 0 gives the count with the singular header.
					if (json.getInt("ObjectTypeId") == 8) {
						boolean flag = false;
						Iterator<String> iterator = mCourseIds.iterator();
						if (iterator != null && iterator.hasNext()) {
							if (mPref.getInt("CourseLevel", 0) == 1
									&& Integer.toString(mCourseId).equals(iterator.next())) {
								flag = true;
							}
						}
						if (flag) {
							mPojo.setNumber_contentInside_toDisplay
									("1" + getResources().getString(
											R.string.text_header_simulated));
							mPojo.setItem_Name_onlyenglish("Simulated Practice Test");
							mPojo.setItem_Name(getResources().getString(
									R.string.title_simulatedtest));
							mListCourseContent.add(mPojo);
						}
						else {
							if (json.getInt("ObjectTypeCount") > 1) {
								mPojo.setNumber_contentInside_toDisplay(json.getInt("ObjectTypeCount") + getResources().getString(R.string.text_simulatedtests));
								mPojo.setItem_Name_onlyenglish(getResources().getString(R.string.title_simulatedtest));
								mPojo.setItem_Name(getResources().getString(R.string.title_simulatedtest));
								mListCourseContent.add(mPojo);
							} else{
								mPojo.setNumber_contentInside_toDisplay
										(json.getInt("ObjectTypeCount") + getResources().getString(R.string.text_header_simulated));
								mPojo.setItem_Name_onlyenglish(getResources().getString(R.string.title_simulatedtest));
								mPojo.setItem_Name(getResources().getString(R.string.title_simulatedtest));
								mListCourseContent.add(mPojo);
							}}
						} else if (json.getInt("ObjectTypeId") == 11) {
							if (json.getInt("ObjectTypeCount") > 1) {
								mPojo.setNumber_contentInside_toDisplay(
										json.getInt("ObjectTypeCount") + getResources().getString(R.string.text_casestudies));
								mPojo.setItem_Name_onlyenglish("Interactive Case Study");
								mPojo.setItem_Name(getResources().getString(R.string.title_casestudy));
								mListCourseContent.add(mPojo);
							} else if (json.getInt("ObjectTypeCount") == 1) {
								mPojo.setNumber_contentInside_toDisplay(json.getInt("ObjectTypeCount") + getResources().getString(R.string.text_casestudy));
								mPojo.setItem_Name_onlyenglish("Interactive Case Study");
								mPojo.setItem_Name(getResources().getString(R.string.title_casestudy));
								mListCourseContent.add(mPojo);
							}
						}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// From the course catalogue or subscribed courses, or for provider type 1 or 4, the
			// list shows at once. Otherwise it waits for the about-info request.
			if (getIntent().getStringExtra("FromScreen").equalsIgnoreCase("CourseCatalogue")
					|| getIntent().getStringExtra("FromScreen").equalsIgnoreCase("SubscribedCourses")
					||mProviderType == 1
					|| mProviderType == 4){
				if (mListCourseContent.size() > 0) {
					showListView();
					mAdapter = new AdapterCourseContent(this,
							R.layout.list_enrolledcoursepattern,
							mListCourseContent);
					mListViewContentUnderCourse.setAdapter(mAdapter);
				} else {
					showNoChapterAvailable();
				}
			}
			else{
				VolleyUtils.GET_METHOD(this,mCallbackGetAboutCourseInfo, getResources().getString(
						R.string.App_Server)+getResources().getString(R.string.GetAboutCourseInfo_Url)+"custId=" +mUserId+"&courseId="+mCourseId+"&providerTypeId=-1");

			}
} catch (Exception e) {
			// A top-level parse failure is only logged; this method makes no view change in that
			// case.
			e.printStackTrace();
		}
	}

	/**
	 * Maps screen density to a bucket name for icon URLs. For example, 240 dpi gives "HDPI", while
	 * any density not listed, such as 480, keeps the "XXHDPI" default.
	 */
	public String getDisplayMetrics() {
		int density = getResources().getDisplayMetrics().densityDpi;
		String dpi = "XXHDPI";
		switch (density) {
		case DisplayMetrics.DENSITY_LOW:
			dpi = "LDPI";
			break;
		case DisplayMetrics.DENSITY_MEDIUM:
			dpi = "MDPI";
			break;
		case DisplayMetrics.DENSITY_HIGH:
			dpi = "HDPI";
			break;
		case DisplayMetrics.DENSITY_XHIGH:
			dpi = "XHDPI";
			break;
		}
		return dpi;
	}

	/**
	 * Fades an image in only the first time its URI finishes loading in this activity; the
	 * recorded URIs grow with each distinct image.
	 */
	private class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		private List<String> mDisplayedImages = Collections.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String imageUri, View view,
									  Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !mDisplayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					mDisplayedImages.add(imageUri);
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		// The rows go into the bundle as a Serializable, so PojoContentUnderChapter must stay
		// serializable for rotation and process restore.
		state.putSerializable("list_coursecontent", mListCourseContent);
		super.onSaveInstanceState(state);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// Any returned intent updates row 0 from "average_percentagecomplete". For example, 97
		// stays 97 while 98 or more becomes 100, matching UpdateProgress. Row 0 must exist at this
		// point.
		if(intent != null){
			mProgressedCourse = intent.getIntExtra("average_percentagecomplete", 0);
			if(mProgressedCourse>=98){
				mListCourseContent.get(0).setIscompleted(100);
			}
			else{
				mListCourseContent.get(0).setIscompleted(mProgressedCourse);
			}
			UpdateProgress();
			// A subscription made in the child screen hides the local subscribe row and switches
			// back navigation to ActivityClp.
			if(intent.getBooleanExtra("Subscribed", false)){
				mLayoutSubscribe.setVisibility(View.GONE);
				mViewSubscribe.setVisibility(View.GONE);
				mSubscribed=true;
			}
			mAdapter = new AdapterCourseContent(this,R.layout.list_enrolledcoursepattern,mListCourseContent);
			mListViewContentUnderCourse.setAdapter(mAdapter);
		}
		// Request code 1 also carries a payment outcome: RESULT_OK opens checkout and
		// RESULT_CANCELED shows the payment-location notice, whether or not an intent came back.
		if (requestCode == 1) {
			switch (resultCode) {
				case RESULT_OK:
					Intent intent1 = new Intent(getApplicationContext(), ActivityCheckout.class);
					startActivity(intent1);
					break;

				case RESULT_CANCELED:
					calldailogPaymentLocationenabled();
					break;
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	// code to update progress

	private void UpdateProgress() {
		// 98 or above is shown as complete: a success drawable, a full bar and "100" text. For
		// example, 45 shows a normal bar at 45 with "45<percent complete>".
		if (mProgressedCourse >= 98) {
			mProgressbarCourse.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progressbar_success));
			mProgressbarCourse.setProgress(100);
			mTextPercentageComplete.setText("100" + getResources().getString(R.string.text_percentagecomplete));
		} else {
			mProgressbarCourse.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.progressbar_progress));
			mProgressbarCourse.setProgress(mProgressedCourse);
			mTextPercentageComplete.setText(mProgressedCourse + getResources().getString(R.string.text_percentagecomplete));
		}
	}

	private void calldailog_FullAccess() {

		// Custom dialog with a fixed premium-subscription title and body; the cancellable flag
		// also lets back or an outside touch close it.
		mDialog = new Dialog(this);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.intermediate_dialog);
		mDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedprogree_white);
		TextView text_dialogtitle = (TextView) mDialog.findViewById(R.id.text_dialogtitle);
		TextView text_dialogcontent = (TextView) mDialog.findViewById(R.id.text_dialogcontent);
		Button btn_dialogcontinue = (Button) mDialog.findViewById(R.id.btn_dialogcontinue);
		btn_dialogcontinue.setText(getResources().getString(R.string.alert_button_ok));
		text_dialogcontent.setText(getResources().getString(R.string.text_premuimsubcontent));
		text_dialogtitle.setText(Html.fromHtml("<b>" + getResources().getString(R.string.text_premiumsub) + "</b>"));
		text_dialogtitle.setTextSize(17);
		mDialog.setCancelable(true);
		mDialog.show();
		btn_dialogcontinue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDialog.dismiss();
				
			}
		});
	}
	//Dailog content for payment location.
		private void calldailogPaymentLocationenabled() {

			// Same dialog layout, shown after request code 1 returns RESULT_CANCELED.
			mDialog = new Dialog(this);
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.setContentView(R.layout.intermediate_dialog);
			mDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedprogree_white);
			TextView text_dialogtitle = (TextView) mDialog.findViewById(R.id.text_dialogtitle);
			TextView text_dialogcontent = (TextView) mDialog.findViewById(R.id.text_dialogcontent);
			Button btn_dialogcontinue = (Button) mDialog.findViewById(R.id.btn_dialogcontinue);
			btn_dialogcontinue.setText(getResources().getString(R.string.alert_button_ok));
			text_dialogcontent.setText(getResources().getString(R.string.text_paymentlocationmessage));
			text_dialogtitle.setText(Html.fromHtml("<b>" + getResources().getString(R.string.dailog_alert) + "</b>"));
			text_dialogtitle.setTextSize(17);
			mDialog.setCancelable(true);
			mDialog.show();
			btn_dialogcontinue.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mDialog.dismiss();

				}
			});
		}
	//Subcription dialogs content
	private void calldailog_USD2(String mMessage) {

		// Same dialog layout as calldailog, with the caller's message under the
		// premium-subscription title.
		mDialog = new Dialog(this);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.intermediate_dialog);
		mDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedprogree_white);
		TextView text_dialogtitle = (TextView) mDialog.findViewById(R.id.text_dialogtitle);
		TextView text_dialogcontent = (TextView) mDialog.findViewById(R.id.text_dialogcontent);
		Button btn_dialogcontinue = (Button) mDialog.findViewById(R.id.btn_dialogcontinue);
		btn_dialogcontinue.setText(getResources().getString(R.string.alert_button_ok));
		text_dialogcontent.setText(mMessage);
		text_dialogtitle.setText(Html.fromHtml("<b>" + getResources().getString(R.string.text_premiumsub) + "</b>"));
		text_dialogtitle.setTextSize(17);
		mDialog.setCancelable(true);
		mDialog.show();
		btn_dialogcontinue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				mDialog.dismiss();
			}
		});

	}
	
	//Subcription dialogs content
		private void calldailog(String mMessage) {

			// Used by the info icons to show how many courses or programs are already selected.
			mDialog = new Dialog(this);
			mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialog.setContentView(R.layout.intermediate_dialog);
			mDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedprogree_white);
			TextView text_dialogtitle = (TextView) mDialog.findViewById(R.id.text_dialogtitle);
			TextView text_dialogcontent = (TextView) mDialog.findViewById(R.id.text_dialogcontent);
			Button btn_dialogcontinue = (Button) mDialog.findViewById(R.id.btn_dialogcontinue);
			btn_dialogcontinue.setText(getResources().getString(R.string.alert_button_ok));
			text_dialogcontent.setText(mMessage);
			text_dialogtitle.setText(Html.fromHtml("<b>" + getResources().getString(R.string.text_premiumsub) + "</b>"));
			text_dialogtitle.setTextSize(17);
			mDialog.setCancelable(true);
			mDialog.show();
			btn_dialogcontinue.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					mDialog.dismiss();
				}
			});

		}

	@Override
	public void onRestoreInstanceState(Bundle state) {
		// Runs after onStart when saved state exists and reads the same key that onCreate already
		// used, replacing the field's list reference.
		mListCourseContent = (ArrayList<PojoContentUnderChapter>) state
				.getSerializable("list_coursecontent");
		super.onRestoreInstanceState(state);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the listener and unregisters the receiver added in onCreate so broadcasts stop
		// reaching a destroyed activity.
		networkStateReceiver.removeListener(this);
		unregisterReceiver(networkStateReceiver);
	}

}
