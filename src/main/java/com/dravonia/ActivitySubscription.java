/*
 * Shows the subscription summary screen, with a header and upsell that depend on the stored
 * package id, and program and course counts loaded through a chain of GET requests made with
 * VolleyUtils. onCreate builds every callback and then starts the chain with the course count
 * request. Each callback except the last sends the next request whether or not its own request
 * succeeded. Package 32 runs course count, subscribed programs, subscribed public courses, then
 * CLP count; other packages run course count, then CLP count. The callbacks share the list and
 * count fields and the "Login" preferences, which the last callback reads to fill the labels and
 * which the dialogs later pass on.
 */
package com.dravonia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoAtpList;
import com.util.PojoClpCount;
import com.util.PojoCustomerSubscribedPublicCourses;
import com.util.PojoSubscribedClpPrograms;
import com.util.VolleyUtils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class ActivitySubscription extends Activity {
	
	ImageView infoicon;
	private LinearLayout mLayoutClp, mLayoutRetry,mLayoutOtherCourses;
	private TextView mTxtTitle, mTextClpCount, mTextOtherCoursesCount, mTextRetry, mTextSearch;
	private TextView txt_referRemaining;
	private Dialog mDialog;
	private SharedPreferences mPref;
	private View mLayoutProgress;
	private ProgressBar mProgressbar;
	private Button mBtnRetry;
	private RelativeLayout mLayoutReferFriends, mLayoutSubscription;
	/**
	 * Read from the starting intent and handed unchanged to ActivityPromoDetails;
	 * getSerializableExtra yields null when the extra is absent.
	 */
	private ArrayList<PojoAtpList> mListAtp;
	private ArrayList<PojoClpCount> mListClpCount;
	private ArrayList<PojoSubscribedClpPrograms> mListSubscribedClpPrograms;
	private ArrayList<PojoCustomerSubscribedPublicCourses> mListCustomerSubscribedPublicCourses;
	private ApiResultCallback mCallbackGetCustomerSubscribedPublicCourses, mCallbackGetClpCount, mCallbackGetSubscribedClpPrograms,
			mCallbackGetCourseCount;
	/**
	 * mClpCount and mPublicCourseCount are written only by the course count callback, so they stay
	 * 0 on a first run whose response does not parse.
	 */
	private int mClpCount, mUserId, mPublicCourseCount;

	VolleyUtils volleyUtils;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscription);
		// The "Login" store supplies UserId, PackageId and ReferAFriendCount, and receives the
		// counts the callbacks write.
		mPref = getSharedPreferences("Login", MODE_PRIVATE);
		mTxtTitle = (TextView) findViewById(R.id.header_texttitle);
		mLayoutSubscription = (RelativeLayout) findViewById(R.id.layout_Subscription);
		mLayoutClp = (LinearLayout) findViewById(R.id.layout_CLP);
		mLayoutOtherCourses = (LinearLayout) findViewById(R.id.layout_OtherCourses);
		mTextClpCount = (TextView) findViewById(R.id.text_clpCount);
		mTextOtherCoursesCount = (TextView) findViewById(R.id.text_otherCoursesCount);
		mLayoutProgress = (View) findViewById(R.id.layout_progressinfo);
		mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
		mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
		mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);
		mLayoutReferFriends = (RelativeLayout) findViewById(R.id.layout_ReferFriends);
		mTextSearch = (TextView) findViewById(R.id.txt_search);
		txt_referRemaining = (TextView) findViewById(R.id.txt_referRemaining);
		infoicon = (ImageView) findViewById(R.id.infoicon);
		infoicon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				calldailog();
			}
		});

		volleyUtils = new VolleyUtils(ActivitySubscription.this);
		mTextSearch.setVisibility(View.VISIBLE);
		mListAtp = (ArrayList<PojoAtpList>) getIntent().getSerializableExtra("list_ATP");
		// The window ignores touches until mCallbackGetClpCount has filled in both counts, or
		// showRetry shows the error state, and clears this flag. Taps therefore cannot open the dialogs before the lists they pass on
		// exist.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		// Defaults to 0 when no user is stored; the value is appended as the custId query
		// parameter.
		mUserId = mPref.getInt("UserId", 0);
		// Package ids 0 and 31 both get the free header plus the upsell layout and info icon;
		// every other id, 32 included, gets the premium header with those views left as the layout
		// declares them.
		if (mPref.getInt("PackageId", 0) == 0 || mPref.getInt("PackageId", 0) == 31) {
			mTxtTitle.setText(getResources().getString(R.string.header_free));
			mLayoutSubscription.setVisibility(View.VISIBLE);
			infoicon.setVisibility(View.VISIBLE);
		}
		else {
			mTxtTitle.setText(getResources().getString(R.string.header_premiun));
		}
		// The stored count is written in front of the suffix, so a count of 2 shows as "2"
		// followed by text_remaining.
		txt_referRemaining.setText(mPref.getInt("ReferAFriendCount", 0)+getResources().getString(
				R.string.text_remaining));

		mLayoutSubscription.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), ActivityPremiumSubscription.class);
				startActivity(intent);
			}
		});
		// The title doubles as a back button and runs the same slide animation as the hardware
		// back key.
		mTxtTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		mTextSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ActivitySubscription.this, ActivitySearchCourses.class);
				startActivity(intent);
			}
		});

		// First link of the chain; it also decides which branch follows, from PackageId.
		mCallbackGetCourseCount = new ApiResultCallback() {
			@Override
			public void getResult_Callback(String _ResultString, int _ResultCode) {
				if (_ResultCode == 200) {
					try {
						JSONObject parentObject = new JSONObject(_ResultString);
						// getInt throws when a key is missing; the catch keeps the previous field
						// values and the chain still moves on below.
						mPublicCourseCount = parentObject.getInt("PublicCourseCount");
						mClpCount = parentObject.getInt("CLPCount");
						SharedPreferences.Editor prefsEditor = mPref.edit();
						prefsEditor.putInt("PublicCourses_Count", mPublicCourseCount);
						prefsEditor.putInt("CLPrograms_Count", mClpCount);
						prefsEditor.apply();
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}

				// Only package 32 fetches the user's own programs and courses before the CLP
				// count; all other packages skip straight to the CLP count.
				if (mPref.getInt("PackageId", 0) == 32) {
					volleyUtils
							.GET_METHOD(ActivitySubscription.this, mCallbackGetSubscribedClpPrograms,
									 getResources().getString(R.string.App_Server)+getResources().getString(R.string.getSubscribedCLPrograms_Url) +
											"custId="+mUserId );
				}
				else {
					volleyUtils.GET_METHOD(ActivitySubscription.this, mCallbackGetClpCount,
							getResources().getString(R.string.App_Server)+getResources().getString(R.string.getGetCLPCount_Url));
				}

			}
		};

		// ************************* Custom CallBack ********************************
		mCallbackGetCustomerSubscribedPublicCourses = new ApiResultCallback() {
			@Override
			public void getResult_Callback(String _ResultString, int _ResultCode) {
				if (_ResultCode == 200) {
					try {

						mListCustomerSubscribedPublicCourses = new ArrayList<>();
						Gson gson = new Gson();
						Type arrayListType = new TypeToken<ArrayList<PojoCustomerSubscribedPublicCourses>>() {
						}.getType();
						mListCustomerSubscribedPublicCourses = gson.fromJson(_ResultString, arrayListType);
						// Each course's expiry is replaced by a day count string computed from its
						// valid-till date.
						for (int i = 0; i < mListCustomerSubscribedPublicCourses.size(); i++) {
							mListCustomerSubscribedPublicCourses
									.get(i)
									.setExpirydate(
											getExpiryDate(mListCustomerSubscribedPublicCourses.get(i)
													.getValidTill()));
						}
						SharedPreferences.Editor prefsEditor = mPref.edit();
						// The last callback reads this stored size to choose its label format.
						prefsEditor.putInt("SubscribedPublicCourses_Count", mListCustomerSubscribedPublicCourses.size());
						prefsEditor.apply();

					}
					catch (Exception e) {
						// The chain still continues after showRetry, and a successful CLP count
						// response then hides the retry state again.
						showRetry(getResources().getString(R.string.alert_error));
					}
				}
				volleyUtils.GET_METHOD(ActivitySubscription.this, mCallbackGetClpCount,
						getResources().getString(R.string.App_Server)+getResources().getString(R.string.getGetCLPCount_Url));
			}
		};

		// ************************* Custom CallBack ********************************
		mCallbackGetSubscribedClpPrograms = new ApiResultCallback() {

			@Override
			public void getResult_Callback(String _ResultString, int _ResultCode) {
				if (_ResultCode == 200) {
					try {
						mListSubscribedClpPrograms = new ArrayList<PojoSubscribedClpPrograms>();
						Gson gson = new Gson();
						Type arrayListType = new TypeToken<ArrayList<PojoSubscribedClpPrograms>>() {
						}.getType();
						// Gson fills the list from a JSON array of program objects; any parse
						// error lands in the catch below.
						mListSubscribedClpPrograms = gson.fromJson(_ResultString, arrayListType);
						for (int i = 0; i < mListSubscribedClpPrograms.size(); i++) {
							mListSubscribedClpPrograms
									.get(i)
									.setExpirydate(
											getExpiryDate(mListSubscribedClpPrograms.get(i).getProgramValidTill()));
						}
						SharedPreferences.Editor prefsEditor = mPref.edit();
						prefsEditor.putInt("SubscribedCLPrograms_Count", mListSubscribedClpPrograms.size());
						prefsEditor.apply();
					}
					catch (Exception e) {
						showRetry(getResources().getString(R.string.alert_error));
					}
				}

					// Runs for any result code, so a failed program request still leads on to the
					// public course request.
					volleyUtils.GET_METHOD(ActivitySubscription.this, mCallbackGetCustomerSubscribedPublicCourses,
							getResources().getString(R.string.App_Server)+getResources().getString(R.string.getCustomerSubscribedPublicCourses_Url) +
									"custId="+mUserId );
			}
		};

		// *******************Custom Callback**************

		mCallbackGetClpCount = new ApiResultCallback() {
			@Override
			public void getResult_Callback(String _ResultString, int _ResultCode) {
				// Last link of the chain. Only a 200 that parses clears the progress overlay;
				// any other result shows the retry state. No request follows it.
				if (_ResultCode == 200) {
					try {
						mListClpCount = new ArrayList<>();
						Gson gson = new Gson();
						Type arrayListType = new TypeToken<ArrayList<PojoClpCount>>() {
						}.getType();
						mListClpCount = gson.fromJson(_ResultString, arrayListType);
						if (mPref.getInt("PackageId", 0) == 32) {
							// With more than three programs the label shows just the count and
							// text_programsselected; with 2 it reads "2", text_selected, "3",
							// text_available, with the available figure fixed at 3.
							if (mPref.getInt("SubscribedCLPrograms_Count", 0) > 3) {
								mTextClpCount.setText(mPref.getInt("SubscribedCLPrograms_Count", 0)
										+ getResources().getString(R.string.text_programsselected));
							}
							else {
								mTextClpCount.setText(mListSubscribedClpPrograms.size()
										+ getResources().getString(R.string.text_selected) + "3"
										+ getResources().getString(R.string.text_available));
							}
							if (mPref.getInt("SubscribedPublicCourses_Count", 0) > 3) {
								mTextOtherCoursesCount.setText(mPref.getInt("SubscribedPublicCourses_Count", 0)
										+ getResources().getString(R.string.text_courseselected));
							}
							else {
								// The list size is used here rather than the stored count, so this
								// relies on the public course callback having filled the list
								// earlier in the chain.
								mTextOtherCoursesCount.setText(mListCustomerSubscribedPublicCourses.size()
										+ getResources().getString(R.string.text_selected) + "3"
										+ getResources().getString(R.string.text_available));
							}
						}
						else {
							// Packages other than 32 show the totals stored by the course count
							// callback, not per-user figures.
							mTextClpCount.setText(mClpCount + getResources().getString(R.string.text_programs));
							mTextOtherCoursesCount.setText(mPublicCourseCount
									+ getResources().getString(R.string.title_courses));
						}
						mLayoutProgress.setVisibility(View.GONE);
						getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
					}
					catch (Exception e) {
						showRetry(getResources().getString(R.string.alert_error));
					}
				}
				else {
					showRetry(getResources().getString(R.string.alert_error));
				}
			}
		};

		// Starts the chain; the result arrives later in mCallbackGetCourseCount.
		volleyUtils.GET_METHOD(ActivitySubscription.this, mCallbackGetCourseCount,
				getResources().getString(R.string.App_Server)+getResources().getString(R.string.GetCourseCount_Url));
		mBtnRetry.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Touches are blocked again before the chain restarts from the course count
				// request, as on first load.
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
				if (mLayoutRetry != null) {
					mLayoutRetry.setVisibility(View.GONE);
				}
				mBtnRetry.setVisibility(View.GONE);
				mTextRetry.setText("");
				mProgressbar.setVisibility(View.VISIBLE);
				volleyUtils.GET_METHOD(ActivitySubscription.this, mCallbackGetCourseCount,
						getResources().getString(R.string.App_Server)+getResources().getString(R.string.GetCourseCount_Url));
			}
		});
		mTxtTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		mLayoutReferFriends.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ActivitySubscription.this, ActivityPromoDetails.class);
				intent.putExtra("list_ATP", mListAtp);
				startActivity(intent);
			}
		});
		mLayoutClp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap builds a new dialog and stores it in the shared mDialog field, which
				// calldailog and the other courses dialog also overwrite.
				mDialog = new Dialog(ActivitySubscription.this);
				mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mDialog.setContentView(R.layout.intermediate_dialog);
				mDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedprogree_white);
				TextView text_dialogTitle = (TextView) mDialog.findViewById(R.id.text_dialogtitle);
				TextView text_dialogContent = (TextView) mDialog.findViewById(R.id.text_dialogcontent);
				Button btn_dialogContinue = (Button) mDialog.findViewById(R.id.btn_dialogcontinue);
				text_dialogTitle.setText(getResources().getString(R.string.text_comprehensive));
				text_dialogContent.setText(getResources().getString(R.string.text_bases_bodies));
				btn_dialogContinue.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();

						Intent intent = new Intent(ActivitySubscription.this, ActivityClp.class);
						// Package 32 also passes the subscribed program list; both branches pass
						// the CLP count list, which may be null if its request never parsed.
						if (mPref.getInt("PackageId", 0) == 32) {
							intent.putParcelableArrayListExtra("ListSubscribed_CLP", mListSubscribedClpPrograms);
							intent.putParcelableArrayListExtra("ListCLPCount", mListClpCount);
						}
						else {
							intent.putParcelableArrayListExtra("ListCLPCount", mListClpCount);
						}
						intent.putExtra("FromScreen", "CLPrograms");
						startActivity(intent);
					}
				});
				mDialog.setCancelable(true);
				mDialog.show();

			}
		});

		mLayoutOtherCourses.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog = new Dialog(ActivitySubscription.this);
				mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mDialog.setContentView(R.layout.intermediate_dialog);
				mDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedprogree_white);
				TextView text_dialogTitle = (TextView) mDialog.findViewById(R.id.text_dialogtitle);
				TextView text_dialogContent = (TextView) mDialog.findViewById(R.id.text_dialogcontent);
				Button btn_dialogContinue = (Button) mDialog.findViewById(R.id.btn_dialogcontinue);

				text_dialogTitle.setText(getResources().getString(R.string.text_othercourse));
				text_dialogContent.setText(getResources().getString(R.string.text_learn_advanced));
				mDialog.setCancelable(true);
				mDialog.show();
				btn_dialogContinue.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
						Intent intent = new Intent(ActivitySubscription.this, ActivityClp.class);
						// The other courses screen gets no lists, only FromScreen and a fixed
						// CategoryId of 1.
						intent.putExtra("FromScreen", "OtherCourses");
						intent.putExtra("CategoryId", 1);
						startActivity(intent);
					}
				});
			}
		});
	}


	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context is swapped for the one LocaleHelper.onAttach returns before onCreate
		// resolves any strings.
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}

	/* for premuim */
	private void calldailog() {
		// Informational dialog for the premium subscription, opened from the info icon; its only
		// button just closes it.
		mDialog = new Dialog(ActivitySubscription.this);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.intermediate_dialog);
		mDialog.getWindow().setBackgroundDrawableResource(R.drawable.roundedprogree_white);
		TextView text_dialogTitle = (TextView) mDialog.findViewById(R.id.text_dialogtitle);
		TextView text_dialogContent = (TextView) mDialog.findViewById(R.id.text_dialogcontent);
		Button btn_dialogContinue = (Button) mDialog.findViewById(R.id.btn_dialogcontinue);
		btn_dialogContinue.setText(getResources().getString(R.string.alert_button_ok));
		text_dialogContent.setText(getResources().getString(R.string.text_premuimsubcontent));
		text_dialogTitle.setText(Html.fromHtml("<b>" + getResources().getString(R.string.text_premiumsub)	+ "</b>"));
		text_dialogTitle.setTextSize(17f);
		mDialog.setCancelable(true);
		mDialog.show();

		btn_dialogContinue.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
			}
		});

	}

	/**
	 * Returns an empty string when the date is null, the literal "null", or cannot be parsed as
	 * yyyy-MM-dd.
	 */
	private String getExpiryDate(String _sDate) {
		String sDateDiff = "";
		if (_sDate != null && !_sDate.equals("null")) {
			Date todaysDate = new Date();
			SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date thisDate1 = myFormat.parse(_sDate);
				// The parsed date is midnight local time, while today includes the current time of
				// day, so the difference depends on the hour.
				long diff1 = thisDate1.getTime() - todaysDate.getTime();
				// Integer division truncates toward zero: 36 hours ahead gives 129,600,000 /
				// 86,400,000 = 1, and adding 1 gives "2". Twelve hours past gives 0, then "1".
				long diffDays1 = diff1 / (24 * 60 * 60 * 1000);
				diffDays1 = diffDays1 + 1;
				sDateDiff = "" + diffDays1;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sDateDiff;
	}

	@Override
	public void onBackPressed() {
		// The slide transition is set right after super so it applies to this finish.
		super.onBackPressed();
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}

	/**
	 * Swaps the progress overlay to the error state. The no-touch window flag is cleared so the
	 * retry button can be used.
	 */
	public void showRetry(String _ErrorMsg) {
		// The overlay is shown again in case the last callback had already hidden it.
		mLayoutProgress.setVisibility(View.VISIBLE);
		mProgressbar.setVisibility(View.GONE);
		if (mLayoutRetry != null) {
			mLayoutRetry.setVisibility(View.VISIBLE);
		}
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
		mTextRetry.setText(_ErrorMsg);
		mBtnRetry.setVisibility(View.VISIBLE);
	}

}
