/*
 * Shows a seven-page intro slide show and then decides which screen the user goes to next.
 * onCreate builds the pager and its dot buttons, saves a preferred language on first run, and
 * posts a short-delayed check. On the first run that check marks the install and starts the
 * auto-advancing slide show. Later runs go to checkLogsIn, which either keeps the slide show going
 * or requests the user's provider list. The callback built in callCallbackMethod filters that list
 * and opens the provider list, a course page, the home page or the login screen, while mHandler2
 * drives the slide show and page changes reset its timer.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoAtpList;
import com.util.PojoProviderChildren;
import com.util.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySplashScreen extends Activity implements View.OnClickListener {
	/**
	 * Delay in milliseconds between slide show steps; run posts itself with mSplashTime++, so the
	 * delay grows by 1 ms per step (4000, 4001, 4002...).
	 */
	private int mSplashTime = 4000;
	/**
	 * Carries only the one-shot startup decision in mRunnable; the slide show runnable run goes
	 * through mHandler2 instead.
	 */
	private Handler mHandler1;
	private Runnable mRunnable;
	private ViewPagerCustomDuration mMyPager;
	private Button mBtn1, mBtn2, mBtn3, mBtn4, mBtn5, mBtn6, mBtn7, mBtnSignIn,
			mBtnSignUp;
	private SharedPreferences mSp, mPref;
	/**
	 * Read only when the install flag already exists; on a first run it stays null, and that path
	 * never reaches checkLogsIn.
	 */
	private String mUserName;
	/**
	 * Created in a field initializer, so it uses the Looper of the thread that creates the
	 * activity; its pending run is cancelled in onDestroy.
	 */
	private Handler mHandler2 = new Handler();
	/**
	 * Replaced with an empty list by each retry_fetchAPTList call, then filled and filtered by
	 * mCallback.
	 */
	private ArrayList<PojoAtpList> mListAtp;
	/**
	 * Replaced for each provider parsed, so each provider gets its own child list object.
	 */
	private ArrayList<PojoProviderChildren> mListProviderChildren;
	private int mChildId;
	private Date mPackDate, mCurrentDate;

	private ApiResultCallback mCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen_new);
		setUpView();
		setTab();

		// Google Analytics

		try {

			// A failure anywhere in the analytics setup only shows a toast; startup carries on.
			Tracker t = ((UILApplication) getApplication())
					.getTracker(UILApplication.TrackerName.APP_TRACKER);
			// Set screen name.
			t.setScreenName("All Mobile App Data");
			// Send a screen view.
			t.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception e) {
			// Duration value 1 is Toast.LENGTH_LONG.
			Toast.makeText(getApplicationContext(), "Error" + e.getMessage(), 1)
					.show();
		}

		// IntroInfo holds only the App_FirstInstalled flag; the language, user and provider values
		// live in the Login preferences.
		mSp = getSharedPreferences("IntroInfo", Context.MODE_PRIVATE);

		// mCallback must exist before mRunnable can reach retry_fetchAPTList and pass it to the
		// request.
		callCallbackMethod();

		// On a first run the flag is not written yet (mRunnable writes it), so the device language
		// picks PreferredLanguage, e.g. a French locale stores "fr".
		if (!mSp.contains("App_FirstInstalled")) {
			mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = mPref.edit();
			Locale l = getResources().getConfiguration().locale;
			if (l.getLanguage().equals("es")) {
				edit.putString("PreferredLanguage", "es");
			} else if (l.getLanguage().equals("fr")) {
				edit.putString("PreferredLanguage", "fr");
			} else if (l.getLanguage().equals("de")) {
				edit.putString("PreferredLanguage", "de");
			// The pt test ends the es/fr/de chain, and any other language falls back to en.
			} else if (l.getLanguage().equals("pt")) {
				edit.putString("PreferredLanguage", "pt");
			} else {
				edit.putString("PreferredLanguage", "en");
			}
			edit.apply();
		} else {
			// An empty UserName here means no login is saved, which checkLogsIn tests.
			mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
			mUserName = mPref.getString("UserName", "");
		}

		mHandler1 = new Handler();
		mRunnable = new Runnable() {

			@Override
			public void run() {

				// Same flag test as in onCreate; the first run sets the flag here and starts the
				// slide show, so only a later launch reaches checkLogsIn.
				if (!mSp.contains("App_FirstInstalled")) {
					SharedPreferences.Editor edit = mSp.edit();
					edit.putString("App_FirstInstalled", "true");
					edit.apply();
					mHandler2.postDelayed(run, mSplashTime);

				} else {
					checkLogsIn();
				}

			}
		};

		// The 20 ms delay runs the startup decision after onCreate has returned instead of inside
		// it.
		mHandler1.postDelayed(mRunnable, 20);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}

	private void callCallbackMethod() {
		mCallback = new ApiResultCallback() {

			@Override
			public void getResult_Callback(String result, int status_code) {
				// Response text containing "error" that is not a JSON array is sent to login before
				// the status code or the JSON is checked.
				if (result.contains("error") && !result.trim().startsWith("[")) {
					navigatetoLoginPage();
					return;
				} else {

					// Only status 200 is parsed; any other code goes to the login screen.
					if (status_code == 200) {
						try {
							// If the body is not a JSON array, the outer catch sends the user to
							// login.
							JSONArray json_array = new JSONArray(result);
							for (int i = 0; i < json_array.length(); i++) {
								PojoAtpList temp_list = new PojoAtpList();
								try {
									// A missing or mistyped required field such as ProviderId or
									// ValidFrom jumps to this entry's catch, so that provider is
									// never added.
									JSONObject json_obj = json_array
											.getJSONObject(i);

									temp_list.setProviderId(json_obj
											.getInt("ProviderId"));
									temp_list.setProviderType(json_obj
											.getInt("ProviderType"));
									temp_list.setProviderName(json_obj
											.getString("ProviderName"));
									temp_list.setProviderLogoUrl(json_obj
											.getString("ProviderLogoUrl"));
									temp_list.setProviderInfo(json_obj
											.getString("ProviderInfo"));
									temp_list.setCourseCount(json_obj
											.getInt("CourseCount"));
									// BrandingType and BrandId are optional: when absent or not
									// integers, 0 is stored.
									int branding_type = 0;
									try {
										branding_type = json_obj
												.getInt("BrandingType");
									} catch (Exception e) {
										e.printStackTrace();
									}
									temp_list.setBrandingType(branding_type);
									int branding_id = 0;
									try {
										branding_id = json_obj
												.getInt("BrandId");
									} catch (Exception e) {
										e.printStackTrace();
									}
									temp_list.setBrandId(branding_id);
									temp_list.setValidFrom(json_obj
											.getString("ValidFrom"));
									temp_list.setValidTill(json_obj
											.getString("ValidTill"));

									try {
										String valid_till = json_obj
												.getString("ValidTill");
										// The text "null" marks a provider with no end date; only
										// other values are parsed in the yyyy-MM-dd'T'HH:mm:ss
										// form.
										if (!valid_till.equals("null")) {
											SimpleDateFormat sdf2 = new SimpleDateFormat(
													"yyyy-MM-dd'T'HH:mm:ss");
											mPackDate = sdf2.parse(valid_till);
										}
										// This "now" is what the expiry filter below compares
										// against, and it is refreshed for every provider.
										mCurrentDate = new Date();
									} catch (Exception e) {
										e.printStackTrace();
									}
									try {
										JSONArray childArray = json_obj
												.getJSONArray("ProviderChildren");
										// setListProviderChildren is only called inside the loop,
										// so a provider with an empty child array never has its
										// list set.
										mListProviderChildren = new ArrayList<PojoProviderChildren>();
										for (int j = 0; j < childArray.length(); j++) {
											PojoProviderChildren pojo_list = new PojoProviderChildren();
											JSONObject childObj = childArray
													.getJSONObject(j);
											mChildId = childObj
													.getInt("ProviderChildId");
											pojo_list.setProviderChildId(mChildId);
											mListProviderChildren
													.add(pojo_list);
											temp_list
													.setListProviderChildren(mListProviderChildren);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									mListAtp.add(temp_list);
									// This loop runs again over the whole list every time a
									// provider is added, not once after parsing; what it
									// drops is removed after it.
									ArrayList<PojoAtpList> dropped = new ArrayList<PojoAtpList>();
									for (int j = 0; j < mListAtp.size(); j++) {
										PojoAtpList tempAtp = mListAtp.get(j);
										try {
											// A provider whose ValidTill is before mCurrentDate is
											// expired and dropped. Otherwise every provider whose
											// ProviderId equals one of its child ids is dropped,
											// e.g. a parent listing child 7 removes provider 7.
											// Because the whole list is rescanned after each
											// addition, a child goes whether it came before or
											// after its parent.
											if (!tempAtp.getValidTill().equals(
													"null")
													&& new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
															.parse(tempAtp.getValidTill())
															.compareTo(mCurrentDate) < 0) {
												dropped.add(tempAtp);
											} else if (tempAtp
													.getListProviderChildren() != null) {
												for (int k = 0; k < tempAtp
														.getListProviderChildren()
														.size(); k++) {
													for (PojoAtpList child : mListAtp) {
														if (child.getProviderId() == tempAtp
																.getListProviderChildren().get(k)
																.getProviderChildId()) {
															dropped.add(child);
														}
													}
												}
											}

										} catch (Exception e) {
											// A failure for one entry, such as an unparsable date,
											// skips only that entry's check.
											e.printStackTrace();
										}

									}
									// Removal waits until the scan ends so the list is not changed
									// while it is being iterated.
									mListAtp.removeAll(dropped);

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							// With more than one provider left, the user picks one in
							// ActivityProviderList, which receives the filtered list.
							if (mListAtp.size() > 1) {
								Intent intent = new Intent(
										ActivitySplashScreen.this,
										ActivityProviderList.class);
								intent.putExtra("list_ATP", mListAtp);
								startActivity(intent);
								finish();
							} else {
								SharedPreferences login_preference = getSharedPreferences(
										"Login", Context.MODE_PRIVATE);
								SharedPreferences.Editor edit = login_preference
										.edit();
								// With no provider left, fixed defaults are stored, including
								// ProviderType 2.
								if (mListAtp.size() == 0) {
									edit.putInt("ATP_Id", 0);
									edit.putInt("ProviderId", 0);
									edit.putInt("ProviderType", 2);
									edit.putString("ProviderName", "DravoNia");
									edit.putInt("Branding_Type", 0);
								} else {
									int atp_id = mListAtp.get(0)
											.getProviderId();
									edit.putInt("ATP_Id", atp_id);
									edit.putInt("ProviderId", mListAtp.get(0)
											.getProviderId());
									edit.putInt("ProviderType", mListAtp
											.get(0).getProviderType());
									edit.putString("ProviderName",
											mListAtp.get(0).getProviderName());
									// Branding_Type is 0 for provider id 0 and 3 for any other id;
									// the BrandingType parsed from the JSON is not used here.
									if (atp_id == 0) {
										edit.putInt("Branding_Type", 0);
									} else {
										edit.putInt("Branding_Type", 3);
									}
								}
								edit.apply();

								// with no provider, use the default provider type stored above
								int providerType = mListAtp.size() == 0 ? 2
										: mListAtp.get(0).getProviderType();
								// Types 5 and 0 open ActivityClp; every other type, including the
								// default 2, opens HomePage with ATP_Count 1.
								switch (providerType) {
								case 5:
								case 0:

									Intent mClp_intent = new Intent(
											ActivitySplashScreen.this,
											ActivityClp.class);
									mClp_intent
											.putExtra("FromScreen", "HomePage");
									startActivity(mClp_intent);
									finish();

									break;
								default:
									Intent intent = new Intent(
											ActivitySplashScreen.this,
											HomePage.class);
									intent.putExtra("ATP_Count", 1);
									startActivity(intent);
									finish();
									break;
								}
							}
						} catch (Exception e) {
							// A failure while reading the array or choosing the next screen also
							// ends on the login screen.
							navigatetoLoginPage();
						}
					} else {
						navigatetoLoginPage();
					}
				}

			}
		};
	}

	@Override
	protected void onDestroy() {
		// Cancels both pending posts so neither runnable moves the pager or starts an activity
		// after this screen is gone.
		mHandler1.removeCallbacks(mRunnable);
		mHandler2.removeCallbacks(run);
		super.onDestroy();
	}

	public void checkLogsIn() {
		try {
			// With no saved user name the slide show keeps running, leaving sign in or sign up to
			// the user.
			if (mUserName.length() == 0) {
				mHandler2.postDelayed(run, mSplashTime);
			} else {

				retry_fetchAPTList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the URL as App_Server + ATP_List_Url1 + "custId=" + the saved UserId (0 if none),
	 * e.g. "custId=42", and sends a GET whose result goes to mCallback.
	 */
	public void retry_fetchAPTList() {
		mListAtp = new ArrayList<PojoAtpList>();
		new VolleyUtils(ActivitySplashScreen.this);

		SharedPreferences login_preferences = getSharedPreferences("Login",
				Context.MODE_PRIVATE);
		int userId = login_preferences.getInt("UserId", 0);

		String urlATPList = getResources().getString(R.string.App_Server)
				+ getResources().getString(R.string.ATP_List_Url1)
				+ "custId=" + userId;
		VolleyUtils.GET_METHOD(ActivitySplashScreen.this, mCallback, urlATPList);
	}

	/**
	 * CLEAR_TOP together with finish keeps this splash screen from staying behind the login
	 * screen.
	 */
	private void navigatetoLoginPage() {
		Intent intent = new Intent(ActivitySplashScreen.this,
				ActivityLogin.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	private void setUpView() {
		mMyPager = (ViewPagerCustomDuration) findViewById(R.id.viewPager);
		mMyPager.setAdapter(new MyPagerAdapter());
		mMyPager.requestTransparentRegion(mMyPager);
		mMyPager.setCurrentItem(0, true);
		// initButton also applies the first page's look, matching the pager's starting page.
		initButton();
	}

	private void setTab() {

		// Selecting any page, whether by swipe, dot or slide show, restyles the dots and restarts
		// the countdown, so the next automatic step comes a full mSplashTime after the last
		// change.
		mMyPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				btnAction(position);
				mHandler2.removeCallbacks(run);
				mHandler2.postDelayed(run, mSplashTime);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				mMyPager.setScrollDurationFactor(4);

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	/**
	 * Positions 0 to 6 match the seven dots: the chosen dot becomes fully opaque, the other six
	 * drop to 128 of 255 (about half), and sign-in is recolored for that page. Any other position
	 * changes nothing.
	 */
	private void btnAction(int position) {
		switch (position) {
		case 0:
			setAlphaOpaque(mBtn1);
			setAlphaHalfOpaque(mBtn2, mBtn3, mBtn4, mBtn5, mBtn6, mBtn7);
			setButtonColor("#22323d", "#969fa4");
			break;
		case 1:
			setAlphaOpaque(mBtn2);
			setAlphaHalfOpaque(mBtn1, mBtn3, mBtn4, mBtn5, mBtn6, mBtn7);
			// Eight-digit colors put alpha first, the #AARRGGBB form that Color.parseColor
			// accepts.
			setButtonColor("#B3594f39", "#b8b2a7");
			break;
		case 2:
			setAlphaOpaque(mBtn3);
			setAlphaHalfOpaque(mBtn1, mBtn2, mBtn4, mBtn5, mBtn6, mBtn7);
			setButtonColor("#22323d", "#969fa4");
			break;
		case 3:
			setAlphaOpaque(mBtn4);
			setAlphaHalfOpaque(mBtn1, mBtn2, mBtn3, mBtn5, mBtn6, mBtn7);
			setButtonColor("#CC665a41", "#c1bcb1");
			break;
		case 4:
			setAlphaOpaque(mBtn5);
			setAlphaHalfOpaque(mBtn1, mBtn2, mBtn3, mBtn4, mBtn6, mBtn7);
			setButtonColor("#665f58", "#c1bebc");
			break;
		case 5:
			setAlphaOpaque(mBtn6);
			setAlphaHalfOpaque(mBtn1, mBtn2, mBtn3, mBtn4, mBtn5, mBtn7);
			setButtonColor("#374e48", "#9fafa8");
			break;
		case 6:
			setAlphaOpaque(mBtn7);
			setAlphaHalfOpaque(mBtn1, mBtn2, mBtn3, mBtn4, mBtn5, mBtn6);
			setButtonColor("#22323d", "#969fa4");
			break;
		}
	}

	/**
	 * Resetting the background resource first gives a fresh drawable to color each time; the cast
	 * needs that drawable's current state to be a GradientDrawable.
	 */
	private void setButtonColor(String fillColor, String strokeColor) {
		mBtnSignIn.setBackgroundResource(R.drawable.tags_rounded_corners);
		GradientDrawable gd = (GradientDrawable) mBtnSignIn.getBackground()
				.getCurrent();
		gd.setColor(Color.parseColor(fillColor));
		// A 1 px stroke with dash width and gap both 0 draws a solid border.
		gd.setStroke(1, Color.parseColor(strokeColor), 0f, 0f);
	}

	private void setAlphaOpaque(Button btn) {
		btn.getBackground().setAlpha(255);
	}

	private void setAlphaHalfOpaque(Button btn1, Button btn2, Button btn3,
			Button btn4, Button btn5, Button btn6) {
		btn1.getBackground().setAlpha(128);
		btn2.getBackground().setAlpha(128);
		btn3.getBackground().setAlpha(128);
		btn4.getBackground().setAlpha(128);
		btn5.getBackground().setAlpha(128);
		btn6.getBackground().setAlpha(128);
	}

	private void initButton() {

		mBtn1 = (Button) findViewById(R.id.btn1);
		mBtn2 = (Button) findViewById(R.id.btn2);
		mBtn3 = (Button) findViewById(R.id.btn3);
		mBtn4 = (Button) findViewById(R.id.btn4);
		mBtn5 = (Button) findViewById(R.id.btn5);
		mBtn6 = (Button) findViewById(R.id.btn6);
		mBtn7 = (Button) findViewById(R.id.btn7);
		mBtnSignIn = (Button) findViewById(R.id.btnsignin);
		mBtnSignUp = (Button) findViewById(R.id.btnsignup);

		mBtnSignUp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),
						ActivityRegistration.class);
				// Registration opens on top without finishing the splash, so Back returns here.
				startActivity(intent);

			}
		});
		// Same look as btnAction(0), since the pager starts on page 0.
		setAlphaOpaque(mBtn1);
		setAlphaHalfOpaque(mBtn2, mBtn3, mBtn4, mBtn5, mBtn6, mBtn7);
		setButtonColor("#22323d", "#969fa4");
		mBtnSignIn.setBackgroundResource(R.drawable.tags_rounded_corners);
		mBtn1.setOnClickListener(this);
		mBtn2.setOnClickListener(this);
		mBtn3.setOnClickListener(this);
		mBtn4.setOnClickListener(this);
		mBtn5.setOnClickListener(this);
		mBtn6.setOnClickListener(this);
		mBtn7.setOnClickListener(this);
		mBtnSignIn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Dot 1 jumps to page 0 without animation while the others animate; the page change then
		// runs onPageSelected, which restyles the dots and restarts the timer.
		case R.id.btn1:
			mMyPager.setCurrentItem(0, false);
			break;
		case R.id.btn2:
			mMyPager.setCurrentItem(1, true);
			break;
		case R.id.btn3:
			mMyPager.setCurrentItem(2, true);
			break;
		case R.id.btn4:
			mMyPager.setCurrentItem(3, true);
			break;
		case R.id.btn5:
			mMyPager.setCurrentItem(4, true);
			break;
		case R.id.btn6:
			mMyPager.setCurrentItem(5, true);
			break;
		case R.id.btn7:
			mMyPager.setCurrentItem(6, true);
			break;
		case R.id.btnsignin:
			// Login opens on top without finishing the splash, unlike navigatetoLoginPage.
			startActivity(new Intent(ActivitySplashScreen.this,
					ActivityLogin.class));
			break;
		}
	}

	// Automatic slide show: advance one page, wrapping back to the first
	Runnable run = new Runnable() {
		public void run() {

			// Pages 0 to 5 step forward by one; page 6, or any other index, returns to 0 without
			// animation, closing the seven-page loop.
			if (mMyPager.getCurrentItem() == 0) {
				mMyPager.setCurrentItem(1, true);
			} else if (mMyPager.getCurrentItem() == 1) {
				mMyPager.setCurrentItem(2, true);
			} else if (mMyPager.getCurrentItem() == 2) {
				mMyPager.setCurrentItem(3, true);
			} else if (mMyPager.getCurrentItem() == 3) {
				mMyPager.setCurrentItem(4, true);
			} else if (mMyPager.getCurrentItem() == 4) {
				mMyPager.setCurrentItem(5, true);
			} else if (mMyPager.getCurrentItem() == 5) {
				mMyPager.setCurrentItem(6, true);
			} else {
				mMyPager.setCurrentItem(0, false);
			}

			// The postfix increment posts with the current delay and then adds 1, so successive
			// delays run 4000, 4001, 4002 ms.
			mHandler2.postDelayed(run, mSplashTime++);
		}
	};
}
