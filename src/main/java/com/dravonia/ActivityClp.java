/*
 * Extends HomePage with a catalogue list. onResume reads the category and language filters and
 * asks the server for up to 50 public courses. The reply fills mListCatalogue and the name list in
 * the same order, so a tapped position indexes both. A tap sets HomePage's mOpenCourseId and
 * mOpenFromScreen before it posts the enrolment. The enrolment callback only reloads the course
 * list, and HomePage's course-list callback opens the course once the list holds it.
 */
package com.dravonia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.util.ApiResultCallback;
import com.util.PojoPublicCourses;
import com.util.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Catalogue home screen of the other providers: HomePage's toolbar, drawer and course list, plus
 * the public catalogue (SearchPublicCourses_Url). The catalogue is filtered by the category and
 * language chosen in ActivityCourseCategories (prefs SelectedCategoryId and SelectedLanguageId; a
 * CategoryId extra, from "OtherCourses" or "CourseLanguages", replaces the stored category);
 * FromScreen "CLPrograms" shows only the programs (Tag "CLP"). Tapping a catalogue course enrols
 * the customer at level 1 (an existing enrolment stays as it is), reloads the course list and opens
 * the course as "CLPCatalogue" or "CourseCatalogue".
 */
public class ActivityClp extends HomePage {

    private ListView mListViewCatalogue;
    private TextView mTxtCategory, mTxtLanguage;
    /**
     * Holds only the courses shown, in row order, so a list position maps straight to an entry; it
     * is null until the first successful search reply.
     */
    private ArrayList<PojoPublicCourses> mListCatalogue;
    /**
     * These are the filters put into the search URL; 0 means nothing chosen and makes the matching
     * label show its default text.
     */
    private int mCategoryId, mLanguageId;
    /**
     * Both callbacks are built in onCreate, which runs before the onResume request and before any
     * tap can post.
     */
    private ApiResultCallback mCallbackSearchPublicCourses, mCallbackAddCustomerCourses;

    /**
     * HomePage's onCreate inflates this layout, so it must also hold the toolbar, drawer and
     * course-list views HomePage looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_clp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // HomePage's onCreate has already set the content view, so the lookups below find this
        // layout's views.
        super.onCreate(savedInstanceState);
        mListViewCatalogue = findViewById(R.id.list_catalogue);
        mTxtCategory = findViewById(R.id.txt_category);
        mTxtLanguage = findViewById(R.id.txt_language);
        mTxtCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityClp.this, ActivityCourseCategories.class);
                intent.putExtra("FromScreen", "Category");
                startActivity(intent);
            }
        });
        mTxtLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityClp.this, ActivityCourseCategories.class);
                // A category given as an extra comes back with the language (FromScreen CourseLanguages)
                if (getIntent().hasExtra("CategoryId")) {
                    intent.putExtra("FromScreen", "OtherCourses");
                    intent.putExtra("CategoryName", getIntent().getStringExtra("CategoryName"));
                    // This is the id onResume took from the same CategoryId extra, so the chooser
                    // gets the category back unchanged.
                    intent.putExtra("CategoryId", mCategoryId);
                } else {
                    intent.putExtra("FromScreen", "Language");
                }
                startActivity(intent);
            }
        });
        findViewById(R.id.txt_subscription).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityClp.this, ActivitySubscription.class);
                // mListAtp may be null when neither this intent nor an earlier one carried
                // list_ATP.
                intent.putExtra("list_ATP", mListAtp);
                startActivity(intent);
            }
        });
        mListViewCatalogue.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter rows were built from this same filtered list in the same order, so
                // the position matches.
                PojoPublicCourses course = mListCatalogue.get(position);
                mOpenCourseId = course.getCourseId();
                // The Tag comparison ignores case, so "clp" or "CLP" both open as CLPCatalogue;
                // any other tag opens as CourseCatalogue.
                mOpenFromScreen = course.getTag().equalsIgnoreCase("CLP") ? "CLPCatalogue" : "CourseCatalogue";
                List<NameValuePair> values = new ArrayList<>();
                // A missing UserId or ATP_Id pref is sent as 0.
                values.add(new BasicNameValuePair("CustId", "" + mPref.getInt("UserId", 0)));
                values.add(new BasicNameValuePair("CourseId", "" + course.getCourseId()));
                values.add(new BasicNameValuePair("ExtDays", "0"));
                values.add(new BasicNameValuePair("ExtMonths", "1"));
                values.add(new BasicNameValuePair("BrandingType", "" + course.getBrandingType()));
                values.add(new BasicNameValuePair("ATPId", "" + mPref.getInt("ATP_Id", 0)));
                values.add(new BasicNameValuePair("CourseLevel", "1"));
                values.add(new BasicNameValuePair("Course_ValidTill", "8-11-2015"));
                values.add(new BasicNameValuePair("IsUpgrade", "false"));
                new LongRunningOperationPost2(ActivityClp.this, mCallbackAddCustomerCourses, getResources().getString(R.string.App_Server)
                        + getResources().getString(R.string.AddCustomerCourses_Url), values, false).execute();
            }
        });
        // The course list reloaded after an enrolment opens the course (see HomePage)
        mCallbackAddCustomerCourses = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {
                // On any other status nothing reloads and mOpenCourseId stays set, so a later
                // course-list reload that holds the course still opens it.
                if (statusCode == 200)
                    loadMyCourses();
            }
        };
        mCallbackSearchPublicCourses = new ApiResultCallback() {
            @Override
            public void getResult_Callback(String result, int statusCode) {
                // A failed search leaves the previous list and adapter in place.
                if (statusCode != 200)
                    return;
                try {
                    // Any parse or iteration exception is caught below and only printed, so the
                    // list view is not updated for that reply.
                    ArrayList<PojoPublicCourses> found = new Gson().fromJson(result, new TypeToken<ArrayList<PojoPublicCourses>>() {
                    }.getType());
                    mListCatalogue = new ArrayList<>();
                    ArrayList<String> names = new ArrayList<>();
                    for (PojoPublicCourses course : found) {
                        // With FromScreen "CLPrograms" only courses tagged CLP are kept; with any
                        // other FromScreen, or none, every course is kept.
                        if (!"CLPrograms".equals(getIntent().getStringExtra("FromScreen")) || course.getTag().equalsIgnoreCase("CLP")) {
                            mListCatalogue.add(course);
                            names.add(course.getItemName());
                        }
                    }
                    mListViewCatalogue.setAdapter(new ArrayAdapter<>(ActivityClp.this, android.R.layout.simple_list_item_1, names));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    protected void onResume() {
        // HomePage's onResume also reloads the customer's course list, so both lists refresh on
        // every return.
        super.onResume();
        Intent intent = getIntent();
        // A CategoryId extra wins over the stored pref even when it holds 0.
        mCategoryId = intent.hasExtra("CategoryId") ? intent.getIntExtra("CategoryId", 0) : mPref.getInt("SelectedCategoryId", 0);
        mLanguageId = mPref.getInt("SelectedLanguageId", 0);
        // The name comes from the same source as the id, so an extra id is never labelled with the
        // stored pref's name.
        String category = intent.hasExtra("CategoryId") ? intent.getStringExtra("CategoryName") : mPref.getString("SelectedCategoryName", null);
        mTxtCategory.setText(mCategoryId != 0 && category != null ? category : getResources().getString(R.string.text_coursecategory));
        mTxtLanguage.setText(mLanguageId != 0 ? mPref.getString("SelectedLanguageName", "") : getResources().getString(R.string.text_language));
        // The search runs on every resume, so a filter chosen in ActivityCourseCategories takes
        // effect on return. The keyword is empty and only page 1 with 50 rows is requested.
        VolleyUtils.GET_METHOD(this, mCallbackSearchPublicCourses, getResources().getString(R.string.App_Server)
                + getResources().getString(R.string.SearchPublicCourses_Url) + "keyword=&custId=" + mPref.getInt("UserId", 0)
                + "&languageId=" + mLanguageId + "&categoryId=" + mCategoryId + "&pageId=1&displayrows=50");
    }
}
