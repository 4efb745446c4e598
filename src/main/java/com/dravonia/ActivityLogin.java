/*
 * Runs the login screen: it checks the typed email and password, starts a login task, and reacts
 * to its result through mCallbackForceLogin. That callback shows an error, retries as a forced
 * login, or calls retry_tofetchATPList, whose response goes to mCallback. mCallback parses the
 * provider (ATP) list, prunes it, and opens either the single-provider screen or the provider
 * list. A language spinner stores the chosen language and recreates the activity, and onStart can
 * log in on its own from a deep link or from stored credentials. mUserName and mPassword must be
 * set before CallLoginAPI, and mListAtp must be reset by retry_tofetchATPList before mCallback
 * fills it.
 */
package com.dravonia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.util.ApiResultCallback;
import com.util.CallbackInterface;
import com.util.LocaleHelper;
import com.util.PojoAtpList;
import com.util.PojoProviderChildren;
import com.util.Version;
import com.util.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Login Page
 */
public class ActivityLogin extends Activity
{
	private EditText mEditUserId, mEditPassword;
	private Button mBtnRegister, mBtnLogin;
	private SharedPreferences mPref;
	/**
	 * Rebuilt for each ATP entry that has a ProviderChildren array, and that same list object is
	 * set on the entry being parsed.
	 */
	private ArrayList<PojoProviderChildren> mListProviderChildren;
	/**
	 * Created fresh by retry_tofetchATPList, which must run before mCallback adds parsed entries
	 * to it.
	 */
	private ArrayList<PojoAtpList> mListAtp;
	private ApiResultCallback mCallback;
	private ProgressDialog mProgressDialog;
	private Dialog mDialog;
	/**
	 * Filled by the login button, the duplicate-session path or onStart, and reused as they are by
	 * the forced-login retry in mCallbackForceLogin.
	 */
	private String mUserName, mPassword;
	private int mChildId;

	private TextView mForgotClickHere;
	private ImageView mImgBack;

	/**
	 * True while the password field is masked; the show-password button flips it together with the
	 * input type.
	 */
	private boolean mFlag = true;

	/**
	 * mCurrentDate is reset to now for each parsed entry and is the cut-off used by the pruning
	 * pass; mPackDate holds the last ValidTill that parsed.
	 */
	private Date mCurrentDate, mPackDate;

	private ImageButton mImgShowPwd;

	private CallbackInterface mCallbackForceLogin;
	private LongRunningTaskLogin mLoginTask;

	/**
	 * Set only from the reportLink query parameter of a scrumstudy deep link and passed on to the
	 * next screen; stays empty otherwise.
	 */
	String reportLink = "";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Mode 0 is Context.MODE_PRIVATE; every read and write in this class uses this same
		// "Login" preferences file.
		mPref = getSharedPreferences("Login", 0);
		overridePendingTransition(0, 0);
		setContentView(R.layout.activity_vmedulogin1);
		// Must run after setContentView, because it looks the views up in that layout, and before
		// the listeners below, which use these fields.
		refreshViews_newLanguage();

		VolleyUtils volley = new VolleyUtils(this);

		Spinner spinnerLanguages = (Spinner) findViewById(R.id.spinner_preferredlanguage);

		// Spinner element
		ArrayList<String> languages = new ArrayList<>();
		// The order here must match the setSelection indices below and the position branches in
		// onItemSelected: 0 en, 1 es, 2 pt, 3 fr, 4 de, 5 it.
		languages.add(getResources().getString(R.string.language_English));
		languages.add(getResources().getString(R.string.language_espaol));
		languages.add(getResources().getString(R.string.language_portugus));
		languages.add(getResources().getString(R.string.language_Franais));
		languages.add(getResources().getString(R.string.language_Deutsch));
		languages.add(getResources().getString(R.string.language_Italian));

		SharedPreferences pref = getSharedPreferences("Login", 0);
		String preferredLanguage = pref.getString("PreferredLanguage", "en");

		// Creating adapter for spinner
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.layout_simplelistspinner, languages);

		spinnerLanguages.setAdapter(dataAdapter);

		// Drop down layout style
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Any code not listed, including "en" or an unknown value, leaves the spinner at position
		// 0. The first selection callback then finds the language unchanged and does not restart.
		if (preferredLanguage.equalsIgnoreCase("es"))
		{

			spinnerLanguages.setSelection(1);
		}
		else if (preferredLanguage.equalsIgnoreCase("pt"))
		{
			spinnerLanguages.setSelection(2);
		}
		else if (preferredLanguage.equalsIgnoreCase("fr"))
		{
			spinnerLanguages.setSelection(3);
		}
		else if (preferredLanguage.equalsIgnoreCase("de"))
		{
			spinnerLanguages.setSelection(4);
		}
		else if (preferredLanguage.equalsIgnoreCase("it"))
		{
			spinnerLanguages.setSelection(5);
		}

		// Receives the login result: a false result shows the message, and a true result either
		// fetches the ATP list or repeats the login as a forced login.
		mCallbackForceLogin = new CallbackInterface()
		{
			@Override
			public void getResult(boolean result, boolean terminate, String message)
			{
				if (!result)
				{
					UILApplication.display_GeneralDialog(ActivityLogin.this, message, getString(R.string.alert_button_ok), "");
				}
				else
				{
					mPref = getSharedPreferences("Login", 0);
					SharedPreferences.Editor editor = mPref.edit();

					// In the terminate case the Terminate flag is cleared and the provider list is
					// fetched; the editor is applied after either branch.
					if (terminate)
					{
						editor.putBoolean("Terminate", false);
						retry_tofetchATPList();
					}
					else
					{

						// call login api to force login
						mLoginTask = new LongRunningTaskLogin(ActivityLogin.this,
								mCallbackForceLogin,
								getResources().getString(R.string.App_Server) + getResources().getString(R.string.Login_Url),
								mUserName, mPassword, true);
						// The trailing true argument is the only difference from the call in
						// CallLoginAPI; it reuses the credentials kept from the first attempt.
						mLoginTask.execute();

					}
					editor.apply();

				}
			}
		};

		// Refills the fields from stored credentials and shows the duplicate-session dialog, whose
		// choice comes back through mCallbackForceLogin; onStart skips its auto-login in this
		// case.
		if (getIntent().getBooleanExtra("ShowDialog_inbegining", false))
		{
			mUserName = getSharedPreferences("Login", 0).getString("UserName", "");
			mPassword = getSharedPreferences("Login", 0).getString("Password", "");

			mEditUserId.setText(mUserName);
			mEditPassword.setText(mPassword);
			UILApplication.display_Dialog_DuplicateSession(ActivityLogin.this, mCallbackForceLogin);
		}

		mImgBack.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				onBackPressed();

			}
		});
		// Hides the soft keyboard when the spinner is touched; returning false lets the spinner
		// still handle the touch and open.
		spinnerLanguages.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).
						hideSoftInputFromWindow((null == getCurrentFocus()) ?
								null : getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				return false;
			}
		});

		spinnerLanguages.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Each branch reads the old language, stores the new code, then rereads
				// PreferredLanguage and restarts only if it differs from the old value. For
				// example, stored "en" and position 3 sets "fr", the values differ, and the
				// activity is recreated in French.
				if (position == 0)
				{
					String oldLanguage = UILApplication.getPreferredLanguage();
					UILApplication.updatePreferredLanguage("en");

					SharedPreferences pref = getSharedPreferences("Login", 0);
					String preferredLanguage = pref.getString("PreferredLanguage", "en");

					if (!oldLanguage.equals(preferredLanguage))
					{
						LocaleHelper.setLocale(ActivityLogin.this, mPref.getString("PreferredLanguage", "en"));

						// this is to update the same activity
						finish();
						// Restarting with the same intent replays its extras and data, so a deep
						// link or the ShowDialog_inbegining flag is handled again by the new
						// instance.
						startActivity(getIntent());
						overridePendingTransition(0, 0);
					}
				}
				else if (position == 1)
				{
					String oldLanguage = UILApplication.getPreferredLanguage();
					UILApplication.updatePreferredLanguage("es");

					SharedPreferences pref = getSharedPreferences("Login", 0);
					String preferredLanguage = pref.getString("PreferredLanguage", "en");

					if (!oldLanguage.equals(preferredLanguage))
					{
						LocaleHelper.setLocale(ActivityLogin.this, mPref.getString("PreferredLanguage", "en"));

						// this is to update the same activity
						finish();
						startActivity(getIntent());
						overridePendingTransition(0, 0);
					}
				}
				else if (position == 2)
				{
					String oldLanguage = UILApplication.getPreferredLanguage();
					UILApplication.updatePreferredLanguage("pt");

					SharedPreferences pref = getSharedPreferences("Login", 0);
					String preferredLanguage = pref.getString("PreferredLanguage", "en");

					if (!oldLanguage.equals(preferredLanguage))
					{
						LocaleHelper.setLocale(ActivityLogin.this, mPref.getString("PreferredLanguage", "en"));

						// this is to update the same activity
						finish();
						startActivity(getIntent());
						overridePendingTransition(0, 0);
					}
				}
				else if (position == 3)
				{
					String oldLanguage = UILApplication.getPreferredLanguage();
					UILApplication.updatePreferredLanguage("fr");
					SharedPreferences pref = getSharedPreferences("Login", 0);
					String preferredLanguage = pref.getString("PreferredLanguage", "en");

					if (!oldLanguage.equals(preferredLanguage))
					{
						LocaleHelper.setLocale(ActivityLogin.this, mPref.getString("PreferredLanguage", "en"));

						// this is to update the same activity
						finish();
						startActivity(getIntent());
						overridePendingTransition(0, 0);
					}
				}
				else if (position == 4)
				{
					String oldLanguage = UILApplication.getPreferredLanguage();
					UILApplication.updatePreferredLanguage("de");

					SharedPreferences pref = getSharedPreferences("Login", 0);
					String preferredLanguage = pref.getString("PreferredLanguage", "en");

					if (!oldLanguage.equals(preferredLanguage))
					{
						LocaleHelper.setLocale(ActivityLogin.this, mPref.getString("PreferredLanguage", "en"));

						// this is to update the same activity
						finish();
						startActivity(getIntent());
						overridePendingTransition(0, 0);
					}
				}
				else if (position == 5)
				{
					String oldLanguage = UILApplication.getPreferredLanguage();
					UILApplication.updatePreferredLanguage("it");

					SharedPreferences pref = getSharedPreferences("Login", 0);
					String preferredLanguage = pref.getString("PreferredLanguage", "en");

					if (!oldLanguage.equals(preferredLanguage))
					{
						LocaleHelper.setLocale(ActivityLogin.this, mPref.getString("PreferredLanguage", "en"));

						// this is to update the same activity
						finish();
						startActivity(getIntent());
						overridePendingTransition(0, 0);
					}
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{

			}
		});

		// handles the ATP list response
		mCallback = new ApiResultCallback()
		{
			// Handles the ATP list response; videoViewId is compared like an HTTP status, and any
			// value other than 200 shows the generic error.
			@Override
			public void getResult_Callback(String result, int videoViewId)
			{
				// The progress dialog is shown for every response and dismissed at the end of this
				// method, after any screen change.
				mProgressDialog = new ProgressDialog(ActivityLogin.this);
				mProgressDialog.setMessage(getResources().getString(R.string.text_checkingloginloading));
				mProgressDialog.show();

				// A body that mentions "error" and does not start with "[" is treated as a network
				// failure. A JSON array that happens to contain "error" still goes on to parsing.
				if (result.contains("error") && !result.trim().startsWith("["))
				{
					show_dialog(getResources().getString(R.string.alert_nonetwork), getResources().getString(R.string.dailog_alert));
				}
				else if (videoViewId != 200)
				{
					show_dialog(getResources().getString(R.string.alert_error), getResources().getString(R.string.dailog_alert));
				}
				else
				{
					SharedPreferences pref = getSharedPreferences("Login", 0);
					boolean change_password = pref.getBoolean("ChangePassword", false);

					// When a password change is pending, the list is not parsed and the user is
					// sent to the change-password screen.
					if (change_password)
					{
						startActivity(new Intent(ActivityLogin.this, ActivityChangePassword.class));
						overridePendingTransition(R.anim.left_in, R.anim.left_out);
					}
					else
					{
						try
						{
							JSONArray jsonArray_atplist = new JSONArray(result);

							for (int i = 0; i < jsonArray_atplist.length(); i++)
							{
								// A missing required field makes getInt or getString throw; the
								// catch at the end of this entry then skips only this entry.
								PojoAtpList pojoAtpList_singleobject = new PojoAtpList();

								try
								{
									JSONObject jsonObject_atp = jsonArray_atplist.getJSONObject(i);

									pojoAtpList_singleobject.setProviderId(jsonObject_atp.getInt("ProviderId"));
									pojoAtpList_singleobject.setProviderType(jsonObject_atp.getInt("ProviderType"));
									pojoAtpList_singleobject.setProviderName(jsonObject_atp.getString("ProviderName"));
									pojoAtpList_singleobject.setProviderLogoUrl(jsonObject_atp.getString("ProviderLogoUrl"));
									pojoAtpList_singleobject.setProviderInfo(jsonObject_atp.getString("ProviderInfo"));
									pojoAtpList_singleobject.setCourseCount(jsonObject_atp.getInt("CourseCount"));

									int BrandingType;

									try
									{
										// BrandingType and BrandId are optional, and when absent
										// or not numeric they default to 0.
										BrandingType = jsonObject_atp.getInt("BrandingType");
									}
									catch (Exception e)
									{
										e.printStackTrace();

										BrandingType = 0;
									}
									pojoAtpList_singleobject.setBrandingType(BrandingType);

									int BtandId;

									try
									{
										BtandId = jsonObject_atp.getInt("BrandId");
									}
									catch (Exception e)
									{
										e.printStackTrace();

										BtandId = 0;
									}

									pojoAtpList_singleobject.setBrandId(BtandId);
									pojoAtpList_singleobject.setValidFrom(jsonObject_atp.getString("ValidFrom"));
									pojoAtpList_singleobject.setValidTill(jsonObject_atp.getString("ValidTill"));

									try
									{
										String vilidtilddate = jsonObject_atp.getString("ValidTill");

										// The literal string "null" means the entry has no expiry,
										// so no date is parsed for it.
										if (!vilidtilddate.equals("null"))
										{
											SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

											mPackDate = simpleDateFormat.parse(vilidtilddate);
										}

										mCurrentDate = new Date();

									}
									catch (Exception e)
									{
										e.printStackTrace();
									}

									try
									{

										// Each child's ProviderChildId is collected. If the array
										// is empty, the setter is never reached and the entry
										// keeps the default children list of PojoAtpList.
										JSONArray array = jsonObject_atp.getJSONArray("ProviderChildren");

										mListProviderChildren = new ArrayList<>();

										for (int j = 0; j < array.length(); j++)
										{
											PojoProviderChildren pojoChildren = new PojoProviderChildren();

											JSONObject providerchild_object = array.getJSONObject(j);

											mChildId = providerchild_object.getInt("ProviderChildId");

											pojoChildren.setProviderChildId(mChildId);

											mListProviderChildren.add(pojoChildren);

											pojoAtpList_singleobject.setListProviderChildren(mListProviderChildren);
										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}

									// After each entry is added, the whole list is scanned again.
									// Expired entries are dropped, and so is any entry whose
									// ProviderId matches a ProviderChildId of an unexpired entry.
									// For example, A (id 5, children [7]) and B (id 7) leave only
									// A.
									mListAtp.add(pojoAtpList_singleobject);
									ArrayList<PojoAtpList> dropped = new ArrayList<>();
									for (int childPos = 0; childPos < mListAtp.size(); childPos++)
									{
										PojoAtpList atpChildPojo = mListAtp.get(childPos);

										try
										{
											// A ValidTill that fails to parse throws, and the
											// catch keeps that entry in the list.
											if (!atpChildPojo.getValidTill().equals("null")
													&& new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(atpChildPojo.getValidTill()).compareTo(mCurrentDate) < 0)
											{
												dropped.add(atpChildPojo);
											}
											else if (atpChildPojo.getListProviderChildren() != null)
											{
												for (int k = 0; k < atpChildPojo.getListProviderChildren().size(); k++)
												{
													for (PojoAtpList child : mListAtp)
													{
														if (child.getProviderId() == atpChildPojo.getListProviderChildren().get(k).getProviderChildId())
														{
															dropped.add(child);
														}
													}
												}
											}
										}
										catch (Exception e)
										{
											e.printStackTrace();
										}
									}
									mListAtp.removeAll(dropped);
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}

							}
							// An empty result gets one placeholder provider with id 0, so the
							// single-provider path below always has an entry to open.
							if (mListAtp.size() == 0)
							{
								PojoAtpList defaultProvider = new PojoAtpList();

								defaultProvider.setBrandingType(0);
								defaultProvider.setBrandId(0);
								defaultProvider.setCourseCount(0);
								defaultProvider.setProviderId(0);
								defaultProvider.setProviderType(0);

								defaultProvider.setProviderName("DravoNia");
								defaultProvider
										.setProviderLogoUrl("http://www.dravonia.com/partners/images/rep_logos/101-test.png");

								mListAtp.add(defaultProvider);

							}

							// With exactly one provider, its details are stored as the current
							// selection and the overview screen opens directly. The list goes in
							// the intent as a Serializable ArrayList, so its elements must be
							// serializable.
							if (mListAtp.size() == 1)
							{
								Intent i = new Intent(ActivityLogin.this, ActivityIntermediateCourseOverview.class);

								SharedPreferences pref2 = getSharedPreferences("Login", 0);
								SharedPreferences.Editor editor = pref2.edit();
								editor.putInt("ATP_Id", mListAtp.get(0).getProviderId());
								editor.putInt("ProviderId", mListAtp.get(0).getProviderId());
								editor.putString("ProviderName", mListAtp.get(0).getProviderName());
								editor.putInt("ProviderType", mListAtp.get(0).getProviderType());
								editor.putString("ProviderInfo", mListAtp.get(0).getProviderInfo());
								// Branding_Type is 0 only for the id-0 placeholder and 3 for any
								// real provider; the parsed BrandingType is not used here.
								if (mListAtp.get(0).getProviderId() == 0)
								{
									editor.putInt("Branding_Type", 0);
								}
								else
								{
									editor.putInt("Branding_Type", 3);
								}
								editor.putInt("BrandId", mListAtp.get(0).getBrandId());
								editor.apply();
								i.putExtra("ATP_Count", mListAtp.size());
								i.putExtra("FromScreen", "LoginPage");
								i.putExtra("list_ATP", mListAtp);
								i.putExtra("reportLink", reportLink);
								startActivityForResult(i, 1);
								overridePendingTransition(R.anim.left_in, R.anim.left_out);
								finish();
							}
							else
							{

								// With two or more providers, the user chooses on the provider
								// list screen, which receives the same list and reportLink.
								Intent i = new Intent(ActivityLogin.this, ActivityProviderList.class);
								i.putExtra("list_ATP", mListAtp);
								i.putExtra("reportLink", reportLink);
								startActivity(i);
								finish();

							}

						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
					}
				}
				mProgressDialog.dismiss();

			}
		};

		mForgotClickHere.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(ActivityLogin.this, ActivityForgotPassword.class);
				startActivity(intent);
				overridePendingTransition(R.anim.left_in, R.anim.left_out);
			}
		});

		mImgShowPwd.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// Switches between masked and visible input and swaps the icon; the cursor and
				// text are kept by the EditText.
				if (view.getId() == R.id.imageBtnShowPwd)
				{
					if (mFlag)
					{
						mImgShowPwd.setImageResource(R.drawable.ic_visibility_off_black_24dp);
						mEditPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
						mFlag = false;
					}
					else
					{
						mImgShowPwd.setImageResource(R.drawable.ic_visibility_black_24dp);
						mEditPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
						mFlag = true;
					}
				}
			}
		});

		mBtnRegister.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				Intent intent_notfound = new Intent(ActivityLogin.this, ActivityRegistration.class);

				startActivity(intent_notfound);
				// The login screen finishes, so going back from registration does not return here.
				finish();

			}
		});

		mBtnLogin.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The user id is trimmed but the password is kept as typed. A password of only
				// spaces still fails the blank check below.
				mUserName = mEditUserId.getText().toString().trim();

				mPassword = mEditPassword.getText().toString();

				if (mUserName.trim().equals(""))
				{
					Utils.showBounceAnimation_withError(ActivityLogin.this, mEditUserId,
							getResources().getString(R.string.alert_required));

				}
				else if (mPassword.trim().equals(""))
				{
					Utils.showBounceAnimation_withError(ActivityLogin.this, mEditPassword,
							getResources().getString(R.string.alert_required));

				}
				else if (!isValidEmail(mUserName.trim()))
				{
					Utils.showBounceAnimation_withError(ActivityLogin.this, mEditUserId,
							getResources().getString(R.string.alert_validemailfield));

				}
				else
				{

					CallLoginAPI();

				}
			}
		});

	}

	/**
	 * Wraps the base context with the stored locale, so resources resolve in the chosen language
	 * before onCreate inflates the layout.
	 */
	@Override
	protected void attachBaseContext(Context newBase)
	{
		super.attachBaseContext(LocaleHelper.onAttach(newBase));
	}

	/**
	 * Expects mUserName and mPassword to be set already; the result arrives in
	 * mCallbackForceLogin.
	 */
	private void CallLoginAPI()
	{
		// call login api
		mLoginTask = new LongRunningTaskLogin(this, mCallbackForceLogin,
				getResources().getString(R.string.App_Server) + getResources().getString(R.string.Login_Url), mUserName,
				mPassword);
		mLoginTask.execute();

	}

	private boolean isValidEmail(CharSequence target)
	{
		if (target == null)
		{
			return false;
		}
		else
		{
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	/**
	 * The title gets " !!" appended. mDialog always holds the most recently created dialog, which
	 * is the one the OK button dismisses.
	 */
	public void show_dialog(String msg, String header)
	{
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle(header + " !!");
		alertDialog.setMessage(msg);

		// Setting OK Button
		alertDialog.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				mDialog.dismiss();
			}
		});

		mDialog = alertDialog.create();
		mDialog.show();
	}

	/**
	 * Resets mListAtp and requests the list for the stored UserId, or 0 if none, with
	 * brandingType=-1; the response goes to mCallback.
	 */
	public void retry_tofetchATPList()
	{
		mListAtp = new ArrayList<>();

		VolleyUtils volley2 = new VolleyUtils(this);
		volley2.GET_METHOD(this, mCallback,
				getResources().getString(R.string.App_Server) + getResources().getString(R.string.ATP_List_Url1) + "custId="
						+ getSharedPreferences("Login", 0).getInt("UserId", 0) + "&brandingType=-1");
	}

	/**
	 * Re-binds the view fields to the current layout; the listeners in onCreate depend on these
	 * fields.
	 */
	public void refreshViews_newLanguage()
	{
		mBtnLogin = (Button) findViewById(R.id.btnlogin);
		mBtnRegister = (Button) findViewById(R.id.btnregister);
		mEditUserId = (EditText) findViewById(R.id.edit_username);
		mEditPassword = (EditText) findViewById(R.id.edit_password);
		mForgotClickHere = (TextView) findViewById(R.id.forgot_clickhere);
		mImgShowPwd = (ImageButton) findViewById(R.id.imageBtnShowPwd);
		mImgBack = (ImageView) findViewById(R.id.imageViewBack);

	}

	/**
	 * onStart runs on every start of the activity, including a return from the background, so each
	 * branch below can log in again each time.
	 */
	@Override
	protected void onStart()
	{
		getIntent();

		Uri data = getIntent().getData();

		if (data != null)
		{
			String scheme = data.getScheme();
			// A scrumstudy link logs in with stored credentials and keeps its reportLink; a
			// dravonia-apps link takes the credentials from the query and asks for confirmation
			// first.
			if (scheme.equalsIgnoreCase("scrumstudy"))
			{

				reportLink = data.getQueryParameter("reportLink");

				mUserName = getSharedPreferences("Login", 0).getString("UserName", "");
				mPassword = getSharedPreferences("Login", 0).getString("Password", "");

				mEditUserId.setText(mUserName);
				mEditPassword.setText(mPassword);

				CallLoginAPI();
			}
			else if (scheme.equalsIgnoreCase("dravonia-apps"))
			{
				mUserName = data.getQueryParameter("emailId");
				mPassword = data.getQueryParameter("password");

				mEditUserId.setText(mUserName);
				mEditPassword.setText(mPassword);

				// The confirmation shows only the email; the login runs only when OK is pressed,
				// and Cancel leaves the fields filled.
				new AlertDialog.Builder(this)
						.setMessage(mUserName)
						.setPositiveButton(getResources().getString(R.string.alert_button_ok), new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int which)
							{
								CallLoginAPI();
							}
						})
						.setNegativeButton(getResources().getString(R.string.alert_button_cancel), null)
						.show();
			}
		}
		else if (!getIntent().getBooleanExtra("ShowDialog_inbegining", false)
				&& !getSharedPreferences("Login", 0).getString("UserName", "").equals(""))
		{
			mUserName = getSharedPreferences("Login", 0).getString("UserName", "");
			mPassword = getSharedPreferences("Login", 0).getString("Password", "");

			mEditUserId.setText(mUserName);
			mEditPassword.setText(mPassword);

			CallLoginAPI();

		}
		super.onStart();
	}

	@Override
	public void onBackPressed()
	{
		// Opens the splash screen first; super.onBackPressed then finishes this activity.
		startActivity(new Intent(ActivityLogin.this, ActivitySplashScreen.class));
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		super.onBackPressed();
	}

	/**
	 * Checks for a newer app version by reading the store page in the background and comparing it
	 * with currentVersion on the UI thread.
	 */
	private class GetVersionCode extends AsyncTask<Void, String, String>
	{

		Context context;
		String currentVersion;

		public GetVersionCode(Context context, String currentVersion)
		{
			this.context = context;
			this.currentVersion = currentVersion;
		}

		@Override
		protected String doInBackground(Void... voids)
		{

			String newVersion = null;

			try
			{
				Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + context.getPackageName() + "&hl=it")
						.timeout(30000)
						.userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
						.referrer("http://www.google.com")
						.get();

				Elements element = document.select("div[itemprop=softwareVersion]");
				// first() returns null when no element matches, and the exception is caught, so
				// the task yields null.
				newVersion = element.first().ownText();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return newVersion;
		}

		@Override
		protected void onPostExecute(String onlineVersion)
		{

			super.onPostExecute(onlineVersion);

			// A null or empty result, from any network or parse failure, shows nothing.
			if (onlineVersion != null && !onlineVersion.isEmpty())
			{

				// The prompt appears only when the online version compares greater than the
				// current one; the OK button opens the store entry.
				if (new Version(onlineVersion).compareTo(new Version(currentVersion)) > 0)
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage(getResources().getString(R.string.alert_newer));
					builder.setPositiveButton(getResources().getString(R.string.alert_button_ok),
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int which)
								{
									context.startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id=com.dravonia")));
								}
							});
					builder.setNegativeButton(getResources().getString(R.string.alert_button_cancel),
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int which)
								{
									dialog.dismiss();
								}
							});
					builder.show();
				}
			}
		}
	}

}
