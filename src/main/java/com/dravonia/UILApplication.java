/*
 * Process-wide state and shared helpers for the app. onCreate stores the instance in a static
 * field that the static helpers reach through getInstance, so none of them work before onCreate
 * has run. Language choice is kept in the "Login" preferences as both a code and a numeric id:
 * updatePreferredLanguage writes the pair, and changeLocalLanguage reads the id back to set the
 * resources' locale. It also sets up the image loader, caches analytics trackers, builds two
 * dialogs from one alert layout, and holds a few values passed between screens.
 */
package com.dravonia;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.util.CallbackInterface;
import com.util.LocaleHelper;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

public class UILApplication extends MultiDexApplication {
	/**
	 * One static reference shared by both dialog helpers; each call replaces it with the dialog it
	 * builds, and the button listeners dismiss through it.
	 */
	static Dialog dialog;
	static int LanguageId;
	public static InputStream input;

	int List_Index = 0, CertificationId;
	String CourseName;
	/**
	 * Set in onCreate after super.onCreate; getInstance returns null until then.
	 */
	private static UILApplication singleton;
	public static  UILApplication getInstance() {
		return singleton;
	}
	@Override
	protected void attachBaseContext(Context base) {
		// The base context is always attached with "en"; any stored language choice is applied
		// later, through changeLocalLanguage.
		String language = "en";
		super.attachBaseContext(LocaleHelper.onAttach(base, language));
	}
	public static void changeLocalLanguage() {
		Resources res = getInstance().getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		SharedPreferences mPref = getInstance().getSharedPreferences("Login", Context.MODE_PRIVATE);
		// Defaults to 1 when no id was stored, which falls to the English branch below.
		int languageId = mPref.getInt("LanguageId", 1);
		// Ids 2 to 7 map to es, pt, fr, de, ar, it, mirroring updatePreferredLanguage; 1 and any
		// other id give English. For example, a stored 4 selects "fr".
		if(languageId==2)
		{conf.locale = new Locale("es");}
		else if(languageId==3)
		{conf.locale = new Locale("pt");
		}else if(languageId==4)
		{conf.locale = new Locale("fr");
		}else if(languageId==5)
		{conf.locale = new Locale("de");
		}else if(languageId==6)
		{conf.locale = new Locale("ar");
		}else if(languageId==7)
		{conf.locale = new Locale("it");
		}
		else {
			conf.locale = new Locale("en");
		}
		// Sets the JVM default as well, so Locale-dependent formatting elsewhere follows the same
		// choice as the resources.
		Locale.setDefault(conf.locale);

		// Changes the application's resources in place; views already inflated keep their old text
		// until they are built again.
		res.updateConfiguration(conf, dm);
	}
	public static void updatePreferredLanguage(String Language) {

		SharedPreferences mPref = getInstance().getSharedPreferences("Login", Context.MODE_PRIVATE);
		switch (Language) {

			case "es":LanguageId=2;
				break;
			case "pt":LanguageId=3;
				break;
			case "fr":LanguageId=4;
				break;
			case "de":LanguageId=5;
				break;
			case "ar":LanguageId=6;
				break;
			case "it":LanguageId=7;
				break;
			// Any code not listed, including "en" or an unknown one, stores id 1, while the raw
			// code is still saved as PreferredLanguage. Language must not be null, since switching
			// on a null string throws.
			default:LanguageId=1;
				break;
		}


		SharedPreferences.Editor editor = mPref.edit();
		editor.putString("PreferredLanguage", Language);
		editor.putInt("LanguageId", LanguageId);
		// commit writes synchronously, so a changeLocalLanguage call straight after this reads the
		// new id.
		editor.commit();
	}
	public static String getPreferredLanguage() {
		SharedPreferences mPref = getInstance().getSharedPreferences("Login", Context.MODE_PRIVATE);
		String Language = mPref.getString("PreferredLanguage", "en");
		return Language;
	}
	public static void initImageLoader(Context context) {
		// Thread priority is NORM_PRIORITY - 2, so image loading runs below normal threads; LIFO
		// makes the most recently requested image load first, and the MD5 generator hashes each
		// URL into a file name for the disk cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
		ImageLoader.getInstance().init(config);
	}

	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

	public enum TrackerName {
		APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER,
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Creates a tracker on first request for each TrackerName and returns the cached one
	 * afterwards; synchronized so two threads can't both create one for the same name. All three
	 * names get trackers for the same PROPERTY_ID.
	 */
	synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}

	/**
	 * Only the terminate button reports back; cancel, the back key or touching outside (the dialog
	 * is cancelable) close it without calling Callback.
	 */
	public  static void display_Dialog_DuplicateSession(final Context context, final CallbackInterface Callback) {

		LayoutInflater inflater = LayoutInflater.from(context);
		final View convertView = inflater.inflate(R.layout.alert_dialog, null);
		TextView text_message = (TextView) convertView.findViewById(R.id.text_message);
		Button btn_terminate = (Button) convertView.findViewById(R.id.btn_terminate);
		Button btn_cancel = (Button) convertView.findViewById(R.id.btn_cancel);
		final CheckBox check_showagain = (CheckBox) convertView.findViewById(R.id.check_showagain);
		dialog = new Dialog(context, R.style.PauseDialog);

		text_message.setText(getInstance().getResources().getString(R.string.alert_dupsession));

		btn_terminate.setVisibility(View.VISIBLE);
		btn_terminate.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {

				dialog.dismiss();
				// Passes true as the first result and the state of the "show again" box as the
				// second; the third argument is always empty here.
				Callback.getResult(true,check_showagain.isChecked(),"");

			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {

				dialog.dismiss();
			}
		});

		dialog.setContentView(convertView);
		dialog.show();

		// Called after show, but it still takes effect on the showing dialog.
		dialog.setCancelable(true);
	}
	/**
	 * Reuses the duplicate-session layout with the checkbox hidden; both buttons only dismiss, so
	 * the dialog informs and reports no choice. btnCancelText must not be null, because equals is
	 * called on it.
	 */
	public  static void display_GeneralDialog(final Context context,String message, final String btnOkText, final String btnCancelText) {

		LayoutInflater inflater = LayoutInflater.from(context);
		final View convertView = inflater.inflate(R.layout.alert_dialog, null);
		TextView text_message = (TextView) convertView.findViewById(R.id.text_message);

		text_message.setText(message);
		Button btn_terminate = (Button) convertView.findViewById(R.id.btn_terminate);
		btn_terminate.setText(btnOkText);
		Button btn_cancel = (Button) convertView.findViewById(R.id.btn_cancel);
		btn_cancel.setText(btnCancelText);
		// An empty cancel label hides the cancel button, leaving a single-button dialog.
		if(btnCancelText.equals("")){
			btn_cancel.setVisibility(View.GONE);
		}
		CheckBox check_showagain = (CheckBox) convertView.findViewById(R.id.check_showagain);
		check_showagain.setVisibility(View.GONE);
		dialog = new Dialog(context, R.style.PauseDialog);
		btn_terminate.setVisibility(View.VISIBLE);
		btn_terminate.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {

				dialog.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {

				dialog.dismiss();
			}
		});

		dialog.setContentView(convertView);
		dialog.show();

		dialog.setCancelable(true);
	}

	@Override
	public void onCreate() {
		SharedPreferences mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
		super.onCreate();
		// Set before initImageLoader and before any other code can call getInstance.
		singleton = this;
		initImageLoader(getApplicationContext());

	}
	public InputStream getInputStream() {
		return input;
	}

	/**
	 * An instance setter that writes the static field, so the stream is shared by every caller,
	 * not held per instance.
	 */
	public void setInputStream(InputStream input) {
		UILApplication.input = input;
	}
	private int ObjectId;
	public int getObjectId() {
		return ObjectId;
	}

	public void setObjectId(int ObjectId) {
		this.ObjectId = ObjectId;
	}
	private int completed;
	public int getCompleted() {
		return completed;
	}
	public void setCompleted(int completed) {
		this.completed = completed;
	}
	private String mObjectDataValueNoNetwork;
	public String getmObjectDataValueNoNetwork() {
		return mObjectDataValueNoNetwork;
	}

	public void setmObjectDataValueNoNetwork(String mObjectDataValueNoNetwork) {
		this.mObjectDataValueNoNetwork = mObjectDataValueNoNetwork;
	}
	private int mObjectCount;
	public int getmObjectCount() {
		return mObjectCount;
	}

	public void setmObjectCount(int mObjectCount) {
		this.mObjectCount = mObjectCount;
	}

}
