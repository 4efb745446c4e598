package com.dravonia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.AdapterDrawerLayout;
import com.util.ApiResultCallback;
import com.util.LocaleHelper;
import com.util.PojoAtpList;
import com.util.PojoEnrolledCourses;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * Home screen of the "content" providers (ProviderType 4): the toolbar, titled with the provider's
 * name (pref ProviderName), the navigation drawer and the customer's courses (GetMyCourses_Url,
 * reloaded on each return). Home icons start it with no extras, so the provider comes from the
 * "Login" prefs; the user's provider list comes from the "list_ATP" extra when given (an earlier one
 * is kept), and a "reportLink" extra opens in a Custom Tab. Opening a course writes the course prefs
 * the course screens read and starts ActivityIntermediateCourseOverview, which moves on to
 * ActivityCourseContent with the course extras. ActivityClp adds the catalogue to it.
 */
public class HomePage extends AppCompatActivity {

    private DrawerLayout mDrawer;
    private RecyclerView mRecyclerView;
    private TextView mTxtTitle;
    protected SharedPreferences mPref;
    protected ArrayList<PojoAtpList> mListAtp;
    private ListView mListViewMyCourses;
    private ArrayList<PojoEnrolledCourses> mListMyCourses;
    private ApiResultCallback mCallbackGetMyCourses;
    /**
     * A course to open as soon as the reloaded course list holds it (0 = none), and the FromScreen
     * it is opened with.
     */
    protected int mOpenCourseId;
    protected String mOpenFromScreen;

    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        mPref = getSharedPreferences("Login", Context.MODE_PRIVATE);
        mTxtTitle = findViewById(R.id.txt_title);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.findViewById(R.id.txt_notification).setVisibility(View.GONE);
        mRecyclerView = findViewById(R.id.RecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDrawer = findViewById(R.id.DrawerLayout);
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, mDrawer, toolbar,
                R.string.openDrawer, R.string.closeDrawer);
        mDrawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        mListViewMyCourses = findViewById(R.id.list_mycourses);
        mListViewMyCourses.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openCourse(mListMyCourses.get(position), "SubscribedCourses");
            }
        });
        mCallbackGetMyCourses = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {
                if (statusCode != 200)
                    return;
                try {
                    JSONObject jObj = new JSONObject(result);
                    mListMyCourses = new Gson().fromJson(jObj.getJSONArray("Courses").toString(),
                            new TypeToken<ArrayList<PojoEnrolledCourses>>() {
                            }.getType());
                    // The course screens check the package and these id sets: all the customer's
                    // courses (the free simulated test) and the premium (level 2) ones, which count
                    // as subscribed in both catalogues. The referral data is read by the Refer a friend screens.
                    Set<String> courseIds = new HashSet<>();
                    Set<String> premiumIds = new HashSet<>();
                    ArrayList<String> names = new ArrayList<>();
                    for (PojoEnrolledCourses course : mListMyCourses) {
                        courseIds.add("" + course.getCourseId());
                        if (course.getCourseLevel() == 2)
                            premiumIds.add("" + course.getCourseId());
                        names.add(course.getCourseName());
                    }
                    mPref.edit().putInt("PackageId", jObj.getInt("PackageId")).putStringSet("ListCourseIds", courseIds)
                            .putStringSet("MyCertificationCourseIds", premiumIds)
                            .putStringSet("MyOtherSubscriptionCourseIds", premiumIds)
                            .putString("ReferralCode", jObj.getString("ReferralCode")).putInt("NoOfJoins", jObj.getInt("NoOfJoins"))
                            .putString("PromoDisplayData", jObj.getString("PromoDisplayData"))
                            .putInt("ReferAFriendCount", jObj.getInt("ReferAFriendCount")).apply();
                    mListViewMyCourses.setAdapter(new ArrayAdapter<>(HomePage.this, android.R.layout.simple_list_item_1, names));
                    for (PojoEnrolledCourses course : mListMyCourses) {
                        if (course.getCourseId() == mOpenCourseId) {
                            mOpenCourseId = 0;
                            openCourse(course, mOpenFromScreen);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        if (savedInstanceState != null)
            getIntent().removeExtra("reportLink");
        showProvider(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadMyCourses();
    }

    protected void loadMyCourses() {
        VolleyUtils.GET_METHOD(this, mCallbackGetMyCourses, getResources().getString(R.string.App_Server)
                + getResources().getString(R.string.GetMyCourses_Url) + "custId=" + mPref.getInt("UserId", 0));
    }

    /**
     * Writes the prefs that describe the current course to the course screens, then opens it
     * through the intermediate screen with the extras ActivityCourseContent reads.
     */
    protected void openCourse(PojoEnrolledCourses course, String fromScreen) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt("CourseId", course.getCourseId());
        editor.putInt("customerCourseId", course.getCustomerCourseId());
        editor.putString("CourseName", course.getCourseName());
        editor.putString("BrandName", course.getBrandName());
        editor.putInt("CertificationId", course.getCertificationId());
        editor.putInt("CourseLevel", course.getCourseLevel());
        editor.putInt("Course_LanguageId", course.getLanguageId());
        editor.putInt("NoOfVideos", course.getNoOfVideos());
        editor.putInt("NoOfStudyGuides", course.getNoOfStudyGuides());
        editor.putInt("NoOfQuestions", course.getNoOfQuestions());
        editor.putInt("NoOfTerms", course.getNoOfTerms());
        editor.apply();
        Intent intent = new Intent(this, ActivityIntermediateCourseOverview.class);
        intent.putExtra("FromScreen", fromScreen);
        intent.putExtra("Message", course.getCourseName());
        intent.putExtra("Course_Expiry", course.getExpirydate());
        intent.putExtra("Image_Logo", course.getThumbnail());
        intent.putExtra("Image_Logo_ATP", course.getATPLogoUrl());
        intent.putExtra("BrandingType", course.getBrandingType());
        intent.putExtra("Chapter_Count", course.getNum_chapters());
        intent.putExtra("Progressed_Course", course.getCourseCompleted());
        intent.putExtra("Progressed_Chapters", course.getChaptersProgressed());
        intent.putExtra("Footer", course.getFooter());
        intent.putExtra("list_ATP", mListAtp);
        startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showProvider(intent);
    }

    private void showProvider(Intent intent) {
        if (intent.hasExtra("list_ATP"))
            mListAtp = (ArrayList<PojoAtpList>) intent.getSerializableExtra("list_ATP");
        mRecyclerView.setAdapter(new AdapterDrawerLayout(this, mListAtp != null ? mListAtp : new ArrayList<PojoAtpList>()));
        mTxtTitle.setText(mPref.getString("ProviderName", ""));
        if (intent.hasExtra("reportLink") && !intent.getStringExtra("reportLink").equals(""))
            new CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(intent.getStringExtra("reportLink")));
    }

    @Override
    public void onBackPressed() {
        if (mDrawer.isDrawerOpen(GravityCompat.START)) {
            mDrawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
