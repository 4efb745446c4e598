/*
 * Shows a splash layout for two seconds, then routes the user by whether a user name is stored in
 * the "Login" preferences: with none it opens the first-run splash, otherwise it fetches the
 * provider list for the stored user id. The delayed runnable builds the response callback first
 * and then issues the GET request with it. The callback parses each provider, drops expired
 * providers and providers named as children of a kept provider, then opens a provider list when
 * more than one remains, or stores the single or default provider in preferences and opens the
 * course overview. Error text, a non-200 status or a failed parse sends the user to the login
 * screen instead.
 */
package com.dravonia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoAtpList;
import com.util.PojoProviderChildren;
import com.util.VolleyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySplashScreenHome extends Activity {

    private SharedPreferences mPref;
    private String mUserName;
    private Handler mHandler;
    /**
     * Delay in milliseconds before the runnable routes away from the splash.
     */
    private int mTime = 2000;
    private ArrayList<PojoAtpList> mListAtp;
    private ArrayList<PojoProviderChildren> mListProviderChildren;
    /**
     * Holds only the child id parsed most recently; each provider's children are kept in its own
     * list.
     */
    private int mChildId;
    private ApiResultCallback mCallback;
    /**
     * mCurrentDate is refreshed for every parsed provider and is the reference time for the expiry
     * check.
     */
    private Date mCurrentDate,mPackDate;
    /**
     * Request code passed to startActivityForResult when opening the course overview.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 0x1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        mHandler = new Handler();
        // Posting the runnable before mUserName is read still works, because the handler runs it
        // on the main thread only after onCreate has returned.
        mHandler.postDelayed(runnable, mTime);
        mPref = getSharedPreferences("Login", MODE_PRIVATE);
        // An empty default means a missing user name takes the first-run path in the runnable.
        mUserName = mPref.getString("UserName","");

        // Falls back to English when no preferred language has been saved.
        LocaleHelper.setLocale(this, mPref.getString("PreferredLanguage","en"));
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // No stored user name: hand over to the other splash screen and close this one so back
            // does not return here.
            if(mUserName.equals("")){
                startActivity(new Intent(ActivitySplashScreenHome.this,ActivitySplashScreen.class));
                ActivitySplashScreenHome.this.finish();
            } else {
                // mCallback is passed by value to GET_METHOD, so it must be created before the
                // request is built.
                callCallbackMethod();
                mListAtp = new ArrayList<>();
                VolleyUtils volleyUtils = new VolleyUtils(ActivitySplashScreenHome.this);
                // The URL joins the server resource, the list path resource, "custId=" and the
                // stored UserId, which defaults to 0.
                volleyUtils.GET_METHOD(ActivitySplashScreenHome.this, mCallback,
                        getResources().getString(R.string.App_Server) + getResources().getString(R.string.ATP_List_Url1)
                                + "custId=" +
                                getSharedPreferences("Login", MODE_PRIVATE).getInt("UserId", 0));
            }
        }
    };
    private void callCallbackMethod() {
        // handles the provider list response
        mCallback = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String res, int status_code) {
                // Response text that is not a JSON array and contains "error" goes to login before
                // the status code is checked.
                if (res.contains("error") && !res.trim().startsWith("[")) {
                    navigatetoLoginPage();
                } else {
                  if (status_code == 200) {
                            try {
                                // A body that is not a JSON array throws here and is caught at the
                                // outer catch, which opens the login screen.
                                JSONArray Jarray = new JSONArray (res);
                                for (int i = 0; i < Jarray.length(); i++) {
                                    PojoAtpList pojo = new PojoAtpList ();
                                    // Per-provider try: if a required key such as ProviderId or
                                    // CourseCount is missing, the exception skips this provider
                                    // only, because it is caught before the provider is added to
                                    // mListAtp.
                                    try {
                                        JSONObject object = Jarray.getJSONObject(i);
                                        pojo.setProviderId(object.getInt ("ProviderId"));
                                        pojo.setProviderType(object.getInt ("ProviderType"));
                                        pojo.setProviderName(object.getString("ProviderName"));
                                        pojo.setProviderLogoUrl(object.getString("ProviderLogoUrl"));
                                        pojo.setProviderInfo(object.getString("ProviderInfo"));
                                        pojo.setCourseCount(object.getInt("CourseCount"));
                                        // BrandingType and BrandId are optional; when absent they
                                        // stay 0 instead of rejecting the provider.
                                        int BrandingType = 0, BrandId = 0;
                                        try {
                                            BrandingType = object.getInt("BrandingType");
                                        } catch (Exception e) { e.printStackTrace(); }
                                        pojo.setBrandingType(BrandingType);
                                        try {
                                            BrandId = object.getInt("BrandId");
                                        } catch (Exception e) { e.printStackTrace(); }
                                        pojo.setBrandId (BrandId);
                                        // org.json returns the text "null" for a JSON null, which
                                        // is why the date checks below compare against that
                                        // string.
                                        pojo.setValidFrom(object.getString("ValidFrom"));
                                        pojo.setValidTill(object.getString("ValidTill"));

                                        try {
                                            String packDate = object.getString("ValidTill");
                                            if(!packDate.equals("null")){
                                                SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                                mPackDate = formatter.parse(packDate);
                                            }
                                            // This runs even when ValidTill is "null", so
                                            // mCurrentDate stays current for providers without an
                                            // end date.
                                            mCurrentDate = new Date();
                                        } catch (Exception e) { e.printStackTrace(); }
                                        try {
                                            // The children list is attached only inside the loop,
                                            // so an empty ProviderChildren array leaves the
                                            // provider's list unset.
                                            JSONArray ja_ProviderChildren = object.getJSONArray("ProviderChildren");
                                            mListProviderChildren = new ArrayList<>();
                                            for (int j = 0; j < ja_ProviderChildren.length(); j++) {
                                                PojoProviderChildren pc = new PojoProviderChildren();
                                                JSONObject object_ProviderChildren = ja_ProviderChildren.getJSONObject(j);
                                                mChildId = object_ProviderChildren.getInt("ProviderChildId");
                                                pc.setProviderChildId(mChildId);
                                                mListProviderChildren.add(pc);
                                                pojo.setListProviderChildren (mListProviderChildren);
                                            }
                                        } catch (Exception e) { e.printStackTrace(); }

                                        mListAtp.add(pojo);
                                        // This pass runs over the whole list again after each
                                        // provider is added; the entries it drops (expired ones and
                                        // the children of a kept provider) are removed after it.
                                        ArrayList<PojoAtpList> dropped = new ArrayList<>();
                                        for (int k = 0; k < mListAtp.size (); k++) {
                                            PojoAtpList p = mListAtp.get(k);
                                            try {
                                                // Dropped when ValidTill parses to a time earlier
                                                // than now, that is compareTo returns a negative
                                                // value; a ValidTill of "null" never expires.
                                                if(!p.getValidTill().equals("null") && new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(p.getValidTill()).compareTo(mCurrentDate) < 0){
                                                    dropped.add(p);
                                                } else if(p.getListProviderChildren() != null) {
                                                    for(int m=0;m<p.getListProviderChildren().size();m++) {
                                                        for (PojoAtpList child : mListAtp) {
                                                            if (child.getProviderId() == p.getListProviderChildren().get(m).getProviderChildId()) {
                                                                dropped.add(child);
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) { e.printStackTrace(); }
                                        }
                                        // Removing after the pass keeps the index loop and the
                                        // for-each over mListAtp from seeing a list that changes
                                        // while they iterate.
                                        mListAtp.removeAll(dropped);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // More than one surviving provider: let the user choose from the
                                // list screen.
                                if (mListAtp.size() > 1) {
                                    Intent intent = new Intent(ActivitySplashScreenHome.this,ActivityProviderList.class);
                                    intent.putExtra("list_ATP", mListAtp);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    SharedPreferences.Editor loginPrefsEditor = getSharedPreferences("Login", MODE_PRIVATE).edit();
                                    // No provider survived: add a placeholder entry with id 0 so
                                    // the next screen still receives a one-element list.
                                    if (mListAtp.size() == 0) {
                                        PojoAtpList pojo = new PojoAtpList();
                                        pojo.setBrandingType(0);
                                        pojo.setBrandId(0);
                                        pojo.setCourseCount(0);
                                        pojo.setProviderId(0);
                                        pojo.setProviderType(0);
                                        pojo.setProviderName("SampleAcademy");
                                        pojo.setProviderLogoUrl("http://www.sampleacademy.example/partners/images/rep_logos/101-test.png");
                                        mListAtp.add(pojo);
                                        loginPrefsEditor.putInt("ATP_Id", 0);
                                        loginPrefsEditor.putInt("ProviderId", 0);
                                        loginPrefsEditor.putInt("ProviderType", 0);
                                        loginPrefsEditor.putString("ProviderName", "SampleAcademy");
                                        loginPrefsEditor.putInt("Branding_Type", 0);
                                    } else {
                                        // Both ATP_Id and ProviderId store the id of the only
                                        // remaining provider.
                                        loginPrefsEditor.putInt("ATP_Id", mListAtp.get(0).getProviderId());
                                        loginPrefsEditor.putInt("ProviderId", mListAtp.get(0).getProviderId());
                                        loginPrefsEditor.putInt("ProviderType", mListAtp.get(0).getProviderType());
                                        loginPrefsEditor.putString("ProviderName", mListAtp.get(0).getProviderName());
                                        // Branding_Type is chosen from the provider id alone: 0
                                        // for id 0, otherwise 3, whatever BrandingType the
                                        // provider had.
                                        if (mListAtp.get(0).getProviderId() == 0) {
                                            loginPrefsEditor.putInt("Branding_Type", 0);
                                        } else {
                                            loginPrefsEditor.putInt("Branding_Type", 3);
                                        }
                                    }
                                    // apply writes the preferences in the background; the values
                                    // are already in memory for the next screen to read.
                                    loginPrefsEditor.apply();
                                    Intent i = new Intent(ActivitySplashScreenHome.this, ActivityIntermediateCourseOverview.class);
                                    i.putExtra("ATP_Count", mListAtp.size());
                                    i.putExtra("FromScreen", "LoginPage");
                                    i.putExtra("list_ATP", mListAtp);
                                    // finish follows at once, so this activity closes right after
                                    // starting the overview.
                                    startActivityForResult(i, REQUEST_CHECK_SETTINGS);
                                    finish();
                                    // Called after startActivityForResult and finish so the slide
                                    // animation is used for this transition.
                                    overridePendingTransition(R.anim.left_in, R.anim.left_out);
                                }
                            } catch (Exception e) {
                                // Any exception outside the per-provider handler, including a bad
                                // top-level array, falls back to the login screen.
                                navigatetoLoginPage();
                            }
                        } else {
                            navigatetoLoginPage();
                        }
                    }
                }
        };
    }

    /**
     * Opens the login screen with FLAG_ACTIVITY_CLEAR_TOP and closes this splash.
     */
    private void navigatetoLoginPage() {
        Intent i_login = new Intent(ActivitySplashScreenHome.this,ActivityLogin.class);
        i_login.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i_login);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending runnable so that leaving within the two-second delay does not start
        // another screen or request afterwards.
        mHandler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
