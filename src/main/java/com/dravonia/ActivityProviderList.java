/*
 * Lists the providers handed over in the launching intent's "list_ATP" extra and lets the user
 * open one of them. onCreate wires the views, a settings overlay (language choice, rate link,
 * logout) and the row click handler, then showListView binds an adapter that reads mListAtp
 * directly for its row count and row contents. Choosing a row copies that provider's fields into
 * the "Login" preferences and starts either HomePage (provider type 4) or the intermediate course
 * overview, passing the whole list along. When that screen returns, onActivityResult looks the
 * views up again and rebinds a fresh adapter. A successful logout request blanks the stored user
 * name and restarts at the splash screen in a new task.
 */
package com.dravonia;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoAtpList;
import com.util.PojoEnrolledCourses;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Shows the list of available providers.
 */

public class ActivityProviderList extends AbsListViewBaseActivity1 {

	/**
	 * Language picker dialog. Its item click listener dismisses it, so it is assigned at creation,
	 * before it is shown and before any item can be picked.
	 */
	private Dialog mDialog1;
	private SharedPreferences mPref;
	private  TextView mTextRetry;
	private  TextView mTextLogOut;
	private TextView mTextRateus;
	private TextView mTextSettings;
	private TextView mTitleContinue;
	/**
	 * Full-screen settings overlay, rebuilt on every tap of the settings icon; the logout
	 * confirmation dismisses it right after starting the request.
	 */
	private Dialog mDialog;
	private LinearLayout mLayoutRetry;
	/**
	 * Shared by the adapter and the row click handler, which both use a row position directly as
	 * an index into this list. It must be set before showListView runs, since getCount reads its
	 * size.
	 */
	private ArrayList<PojoAtpList> mListAtp;
	/**
	 * Acts only on a 200 response; any other code leaves the screen unchanged.
	 */
	private ApiResultCallback mCallbackLogOut;
	private View mLayoutProgress;
	private LongRunningOperationPost2 mLongPost;
	private ListView mListviewFreeCourses;
	private ProgressBar mProgressbar;
	private Button mBtnRetry;
	/**
	 * Built in onCreate before showListView, and used by every getView call to load provider
	 * logos.
	 */
	private DisplayImageOptions mOptions;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same "Login" file is written by the row click handler and cleared of the user name
		// on logout.
		mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
		setContentView(R.layout.activity_listoffreecourses);

		// The retry views sit inside the progress layout, so showRetry can switch them on without
		// another lookup.
		mLayoutProgress = findViewById(R.id.layout_progressinfo);
		mLayoutRetry = (LinearLayout) mLayoutProgress.findViewById(R.id.layout_retry);
		mProgressbar = (ProgressBar) mLayoutProgress.findViewById(R.id.progressBar1);
		mBtnRetry = (Button) mLayoutProgress.findViewById(R.id.btn_retry);
		mTextRetry = (TextView) mLayoutProgress.findViewById(R.id.text_retry);


		ImageView iconSettings = (ImageView) findViewById(R.id.icon_settings);
		// Display names are index-aligned with the language codes built in the picker. For
		// example, picking position 3 shows the fourth name and stores "fr".
		final ArrayList<String> array_language = new ArrayList<String>();
		String languages[] = {"English", "espa\ufffdol", "portugu\ufffds", "Fran\ufffdais", "Deutsch", "Italian"};
		for (int i = 0; i < languages.length; i++) {
			array_language.add(languages[i]);
		}
		// The custom tab opens only on a fresh start (not on recreation) and when the extra is
		// present and not empty. hasExtra is checked first so getStringExtra is not read when the
		// key is absent.
		if (savedInstanceState == null && getIntent().hasExtra("reportLink") && !getIntent().getStringExtra("reportLink").equals("")) {
			redirectUsingCustomTab(this, getIntent().getStringExtra("reportLink"));
		}
		// On success the user name is blanked and the splash screen starts. CLEAR_TASK together
		// with NEW_TASK drops the existing back stack, and finish ends this screen. Any exception
		// switches the progress area to the retry state with the generic error message.
		mCallbackLogOut = new ApiResultCallback() {

			@Override
			public void getResult_Callback(String result, int response) {
				if (response == 200) {
					try {
						Intent i = new Intent(ActivityProviderList.this, ActivitySplashScreen.class);
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
								| Intent.FLAG_ACTIVITY_NEW_TASK);
						SharedPreferences.Editor edit = mPref.edit();
						edit.putString("UserName", "");
						edit.apply();
						startActivity(i);
						finish();
					} catch (Exception e) {
						showRetry(getResources().getString(R.string.alert_error));
					}

				}
			}
		};
		// Each tap inflates a new overlay, so mTextLogOut, mTextRateus and mTextSettings always
		// point at the views of the most recent overlay.
		iconSettings.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				 getLayoutInflater();
				View alertDialogView = LayoutInflater.from(ActivityProviderList.this).inflate(R.layout.layout_settings_homepage, null);
				mDialog = new Dialog(ActivityProviderList.this, android.R.style.Theme_Translucent_NoTitleBar);
				mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mDialog.setContentView(alertDialogView);
				TextView logout = (TextView) alertDialogView.findViewById(R.id.logout);
				mTextLogOut = (TextView) alertDialogView.findViewById(R.id.label_logout);
				mTextRateus = (TextView) alertDialogView.findViewById(R.id.label_rateus);
				mTextSettings = (TextView) alertDialogView.findViewById(R.id.text_title);
				final TextView label_selectedlanguage = (TextView) alertDialogView.findViewById(R.id.label_selectedlanguage);

				// Maps the stored language code to its label; any code other than the five checked
				// here shows the English label.
				if (UILApplication.getPreferredLanguage().equalsIgnoreCase("es")) {
					label_selectedlanguage.setText(getResources().getString(R.string.language_espaol));
				} else if (UILApplication.getPreferredLanguage().equalsIgnoreCase("fr")) {
					label_selectedlanguage.setText(getResources().getString(R.string.language_Franais));

				} else if (UILApplication.getPreferredLanguage().equalsIgnoreCase("de")) {
					label_selectedlanguage.setText(getResources().getString(R.string.language_Deutsch));
				} else if (UILApplication.getPreferredLanguage().equalsIgnoreCase("pt")) {
					label_selectedlanguage.setText(getResources().getString(R.string.language_portugus));

				} else if (UILApplication.getPreferredLanguage().equalsIgnoreCase("it")) {
					label_selectedlanguage.setText(getResources().getString(R.string.language_Italian));
				} else {
					label_selectedlanguage.setText(getResources().getString(R.string.language_English));
				}
				final LinearLayout languagelayout = (LinearLayout) alertDialogView.findViewById(R.id.layout_languagesettings);
				mTextSettings.setText(getResources().getString(R.string.text_settings));
				// The overlay title doubles as its close control.
				mTextSettings.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				});
				// The overlay's own logout row is hidden; logging out goes through the mTextLogOut
				// label instead.
				logout.setVisibility(View.GONE);
				languagelayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityProviderList.this);
						getLayoutInflater();
						final View alertDialogView = LayoutInflater.from(ActivityProviderList.this).inflate(R.layout.layout_setting_language, null);
						TextView texttitle = (TextView) alertDialogView.findViewById(R.id.text_title);
						TextView logout = (TextView) alertDialogView.findViewById(R.id.logout);
						logout.setVisibility(View.GONE);
						texttitle.setCompoundDrawables(null, null, null, null);
						texttitle.setText(getResources().getString(R.string.text_changelanguage));
						ListView listLanguage = (ListView) alertDialogView.findViewById(R.id.list_language);
						// The picker lists array_language, so a clicked position indexes both that
						// list and array_languagecode.
						listLanguage.setAdapter(new ArrayAdapter<String>(ActivityProviderList.this, android.R.layout.simple_list_item_1, array_language));
						// Codes in the same order as the displayed language names
						final ArrayList<String> array_languagecode = new ArrayList<String>();
						String languagecode[] = {"en", "es", "pt", "fr", "de", "it"};
						for (int i = 0; i < languagecode.length; i++) {
							array_languagecode.add(languagecode[i]);
						}
						final ArrayList<Integer> array_Languagenumber = new ArrayList<Integer>();
						array_Languagenumber.add(1);
						array_Languagenumber.add(2);
						array_Languagenumber.add(3);
						array_Languagenumber.add(4);
						array_Languagenumber.add(5);
						array_Languagenumber.add(6);
						array_Languagenumber.add(7);

						// A pick updates the overlay's label, closes the picker and stores the
						// language code at the same position.
						listLanguage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view,
													int position, long id) {
								label_selectedlanguage.setText(array_language.get(position));
								mDialog1.dismiss();
								UILApplication.updatePreferredLanguage(array_languagecode.get(position));
							}
						});

						builder.setView(alertDialogView);
						mDialog1 = builder.create();
						mDialog1.show();

					}
				});

				mTextRateus.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							// Opens the app's store page through a market URI; when no app can
							// handle it, the exception is only logged.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dravonia")));
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}
				});
				mTextLogOut.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						showDialog();
					}

					private void showDialog() {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								ActivityProviderList.this);
						builder.setTitle(getResources().getString(R.string.dailog_alert));
						builder.setMessage(getResources().getString(R.string.alert_logout));
						// OK posts to App_Server plus Logout_Url, with the result delivered to
						// mCallbackLogOut. The overlay is dismissed as soon as the request starts,
						// not when it finishes.
						builder.setPositiveButton(getResources().getString(R.string.alert_button_ok),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										try {
											mLongPost = new LongRunningOperationPost2(
													ActivityProviderList.this,
													mCallbackLogOut,
													getResources().getString(R.string.App_Server)
															+ getResources().getString(R.string.Logout_Url),
													false);
											mLongPost.execute();
											mDialog.dismiss();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}

								});
						builder.setNegativeButton(getResources().getString(R.string.alert_button_cancel),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								});
						// The confirmation is held locally, so mDialog still refers to the
						// settings overlay.
						AlertDialog confirmDialog = builder.create();
						confirmDialog.show();
					}
				});
				mDialog.show();
			}
		});
		// refreshViews assigns mTitleContinue and mListviewFreeCourses, so it must run before the
		// lines below use them.
		refreshViews();
		// Unchecked cast of the serialized extra; every later use of the list depends on this
		// value.
		mListAtp = (ArrayList<PojoAtpList>) getIntent().getSerializableExtra("list_ATP");
		mTitleContinue.setVisibility(View.VISIBLE);
		mTitleContinue.setVisibility(View.GONE);



		// Uses a placeholder for empty or failed URIs, caches in memory and on disc, decodes as
		// RGB_565 and fades images in over 300 ms.
		mOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.place_holder).showImageOnFail(R.drawable.place_holder).cacheInMemory(true)
				.cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(300)).build();


		// Provider type 4 opens HomePage; every other type opens the intermediate course overview.
		// Both paths save the provider's fields to "Login" and forward the list with request code
		// 1.
		mListviewFreeCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Intent intentOverview = null;
				if (mListAtp.get(position).getProviderType() == 4) {
					intentOverview = new Intent(ActivityProviderList.this, HomePage.class);
					SharedPreferences pref = getSharedPreferences("Login", MODE_PRIVATE);
					SharedPreferences.Editor edit = pref.edit();
					edit.putInt("ATP_Id", mListAtp.get(position).getProviderId());
					edit.putInt("ProviderId", mListAtp.get(position).getProviderId());
					edit.putString("ProviderName", mListAtp.get(position).getProviderName());
					edit.putInt("ProviderType", mListAtp.get(position).getProviderType());
					edit.putString("ProviderInfo", mListAtp.get(position).getProviderInfo());
					edit.putString("ProviderLogoUrl", mListAtp.get(position).getProviderLogoUrl());

					// Branding_Type is 0 only for provider id 0; any other id stores 3.
					if (mListAtp.get(position).getProviderId() == 0) {
						edit.putInt("Branding_Type", 0);
					} else {
						edit.putInt("Branding_Type", 3);
					}
					// The list size and the full list travel as extras alongside the saved
					// preferences.
					intentOverview.putExtra("ATP_Count", mListAtp.size());
					intentOverview.putExtra("list_ATP", mListAtp);
					edit.apply();
					startActivityForResult(intentOverview, 1);
					overridePendingTransition(R.anim.left_in, R.anim.left_out);
				} else {
					intentOverview = new Intent(ActivityProviderList.this, ActivityIntermediateCourseOverview.class);
					SharedPreferences pref = getSharedPreferences("Login", MODE_PRIVATE);
					SharedPreferences.Editor edit = pref.edit();
					edit.putInt("ATP_Id", mListAtp.get(position).getProviderId());
					edit.putInt("ProviderId", mListAtp.get(position).getProviderId());
					edit.putString("ProviderName", mListAtp.get(position).getProviderName());
					edit.putString("ProviderLogoUrl", mListAtp.get(position).getProviderLogoUrl());
					edit.putInt("ProviderType", mListAtp.get(position).getProviderType());
					edit.putString("ProviderInfo", mListAtp.get(position).getProviderInfo());
					if (mListAtp.get(position).getProviderId() == 0) {
						edit.putInt("Branding_Type", 0);
					} else {
						edit.putInt("Branding_Type", 3);
					}
					// BrandId is written only on this branch, so after opening a type 4 provider
					// the previously stored value stays unchanged.
					edit.putInt("BrandId", mListAtp.get(position).getBrandId());
					edit.apply();
					intentOverview.putExtra("ATP_Count", mListAtp.size());
					// FromScreen tells the overview which screen launched it; the HomePage path
					// sets no such extra.
					intentOverview.putExtra("FromScreen", "ProviderList");
					intentOverview.putExtra("list_ATP", mListAtp);
					startActivityForResult(intentOverview, 1);
					overridePendingTransition(R.anim.left_in, R.anim.left_out);

				}
			}


		});
		// Binds the adapter and hides the progress area, so the list shows as soon as onCreate
		// ends.
		showListView();
	}

	/**
	 * Builds a custom tab with the header colour, a share item, the page title and fade animations
	 * on opening and closing. The launch uses this activity rather than the context argument.
	 */
	private void redirectUsingCustomTab(Context context, String url) {
		final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
		builder.setToolbarColor(ContextCompat.getColor(context, R.color.color_headerbackground));
		builder.addDefaultShareMenuItem();
		builder.setShowTitle(true);
		builder.setStartAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
		builder.setExitAnimations(context, android.R.anim.fade_in, android.R.anim.fade_out);
		CustomTabsIntent customTabsIntent = builder.build();
		customTabsIntent.launchUrl(this, Uri.parse(url));
	}
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(LocaleHelper.onAttach(newBase));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		refreshViews();
		showListView();
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Initializes the  views
	 */
	public void refreshViews() {
		// Looks the views up again and resets the header texts; the back title's compound
		// drawables are cleared.
		mLayoutProgress = findViewById(R.id.layout_progressinfo);
		mListviewFreeCourses = (ListView) findViewById(R.id.list_freecourses);
		TextView titlePrevious = (TextView) findViewById(R.id.title_previousPage);
		titlePrevious.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		mTitleContinue = (TextView) findViewById(R.id.title_right);
		titlePrevious.setText(getResources().getString(R.string.title_courseproviderspage));
		mTitleContinue.setText(getResources().getString(R.string.text_continue));
	}

	/**
	 * Displays the list of providers
	 */
	public void showListView() {
		// The layout id only goes to the ArrayAdapter constructor. getView inflates its own
		// layout, and the row count comes from the getCount override, not from items added to the
		// adapter.
		Adapter_EnrolledCouses adapterDetail = new Adapter_EnrolledCouses(this, R.layout.list_enrolledcoursepattern1);

		mListviewFreeCourses.setAdapter(adapterDetail);

		mLayoutProgress.setVisibility(View.GONE);
		mListviewFreeCourses.setVisibility(View.VISIBLE);

	}

	/**
	 * Shows the retry option.
	 *
	 * @param message text shown above the retry button
	 */
	public void showRetry(String message) {
		// Retry state: the progress area is shown with its spinner hidden, and the message and
		// retry button are made visible.
		mLayoutProgress.setVisibility(View.VISIBLE);
		mProgressbar.setVisibility(View.GONE);
		mLayoutRetry.setVisibility(View.VISIBLE);
		mTextRetry.setText(message);
		mBtnRetry.setVisibility(View.VISIBLE);


	}


	/**
	 * Caches a row's child views in the row's tag, so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView text_certification;

		TextView header_section;
		TextView text_certificationprovider;
		ImageView img_course;
		CheckBox checkbox_selectcourse;
	}


	/**
	 * Rows are drawn from mListAtp by position; the ArrayAdapter's own item storage stays empty.
	 */
	public class Adapter_EnrolledCouses extends
			ArrayAdapter<ArrayList<PojoEnrolledCourses>> {
		private ViewHolder holder;
		Context context;

		public Adapter_EnrolledCouses(Context context, int resourceId) {
			super(context, resourceId);
			this.context = context;
		}

		@Override
		public int getPosition(ArrayList<PojoEnrolledCourses> item) {
			return super.getPosition(item);
		}

		@Override
		public int getCount() {
			return mListAtp.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			holder = null;
			// Inflates and tags a new row the first time; a recycled convertView supplies its
			// stored holder instead.
			if (convertView == null) {
				holder = new ViewHolder();

				LayoutInflater mInflater = LayoutInflater.from(context);
				convertView = mInflater.inflate(R.layout.list_enrolledcoursepattern2, null);
				holder.img_course = (ImageView) convertView.findViewById(R.id.img_course);

				holder.text_certification = (TextView) convertView.findViewById(R.id.text_certification);
				holder.text_certificationprovider = (TextView) convertView.findViewById(R.id.text_certificationprovider);
				holder.checkbox_selectcourse = (CheckBox) convertView.findViewById(R.id.checkbox);
				holder.header_section = (TextView) convertView.findViewById(R.id.header_section);


				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The row layout includes a checkbox, which is always hidden on this screen.
			holder.checkbox_selectcourse.setVisibility(View.GONE);
			holder.text_certification.setText(mListAtp.get(position)
					.getProviderName());
			imageLoader.displayImage(
					mListAtp.get(position)
							.getProviderLogoUrl(),
					holder.img_course,
					mOptions,
					animateFirstListener);

			// Section headers appear where the provider type changes. With types [4,4,2,2], row 0
			// shows Content, row 1 shows none, row 2 shows Provider, and row 3 shows none. With
			// types [1,2], row 0 shows Provider, and row 1 shows none because the previous type is
			// 1.
			if (position == 0) {
				holder.header_section.setVisibility(View.VISIBLE);

				if (mListAtp.get(position).getProviderType() == 4) {
					holder.header_section.setText(getResources().getString(R.string.text_content));
				} else {
					holder.header_section.setText(getResources().getString(R.string.text_provider));

				}


			} else {

				// Every branch sets the header's visibility explicitly, because a recycled row may
				// still carry the previous row's state.
				if (mListAtp.get(position - 1).getProviderType() != mListAtp.get(position).getProviderType()) {

					holder.header_section.setVisibility(View.VISIBLE);
					if (mListAtp.get(position).getProviderType() == 4) {
						holder.header_section.setText(getResources().getString(R.string.text_content));
					} else {

						// When the type changes to something other than 4 and the previous type
						// was 0 or 1, no new header is shown.
						if (mListAtp.get(position - 1).getProviderType() == 0 || mListAtp.get(position - 1).getProviderType() == 1) {
							holder.header_section.setVisibility(View.GONE);
						} else {
							holder.header_section.setText(getResources().getString(R.string.text_provider));

						}
					}


				} else {
					holder.header_section.setVisibility(View.GONE);
				}
			}


			// Only a count of exactly 1 uses the singular label; 0 and larger counts use the
			// plural. The number is joined straight onto the resource string, as in 3 followed by
			// title_courses.
			if (mListAtp.get(position).getCourseCount() == 1) {
				holder.text_certificationprovider.setText(
						mListAtp.get(position).getCourseCount() + getResources().getString(R.string.title_course));
			} else {
				holder.text_certificationprovider.setText(
						mListAtp.get(position).getCourseCount() + getResources().getString(R.string.title_courses));
			}

			return convertView;
		}
	}

	/**
	 * Fades an image in only on its first successful load. The URIs are kept in a static
	 * synchronized list, so it persists across activity instances for the life of the process.
	 * Loads with a null bitmap are not recorded.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			super.onLoadingComplete(imageUri, view, loadedImage);
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * One listener instance serves all rows of this activity's list.
	 */
	private final ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

}
